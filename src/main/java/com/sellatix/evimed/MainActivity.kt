/*
 * Links Android intents and activity control to the Flutter side over two channels. A method
 * channel answers "backDesktop" by moving the task to the background. A string message channel
 * carries deep-link targets: the launch link is sent only after Dart sends a message, and links
 * from onNewIntent are sent at once.
 */
package com.sellatix.evimed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StringCodec
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {
    /**
     * Set in configureFlutterEngine, which FlutterActivity calls during super.onCreate, so
     * onCreate can read it afterwards.
     */
    lateinit var fEngine: FlutterEngine

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        fEngine = flutterEngine
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).setMethodCallHandler { call, result ->
            if (call.method == "backDesktop") {
                // Replies true before moving the task back; other method names get no reply.
                result.success(true)
                this.moveTaskToBack(false)
            }
        }
    }

    private val CHANNEL = "android/back/desktop"
    private lateinit var messageChannel:BasicMessageChannel<String>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data : Uri? = this.getIntent().getData()
        Log.i("mainPush", "onCreate get data uri: ${data}")
        // Must come after super.onCreate, because fEngine is only set there.
        messageChannel = BasicMessageChannel<String>(fEngine.dartExecutor.binaryMessenger, "baseMessageChannel", StringCodec.INSTANCE)
        messageChannel.setMessageHandler { message, reply ->
            Log.i("mainPush", "android receive message form flutter :${message}")
            // The launch URI is captured once, so every message from Dart sends the same launch
            // link again.
            if (data != null) {
                data.getQueryParameter("type")
                val realUrl = data.getQueryParameter("url")
                Log.i("mainPush", "onCreate get data url ${realUrl}")
                // A non-empty url parameter wins; otherwise the whole URI is sent, so a URI with
                // url=page sends "page".
                if (realUrl != null && realUrl.length > 0) {
                    messageChannel.send(realUrl)
                } else {
                    messageChannel.send(data.toString())
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data: Uri? = intent.data
        Log.i("mainPush", "onNewIntent Message form${data}")
        if (data != null) {
            data.getQueryParameter("type")
            val realUrl = data.getQueryParameter("url")
            Log.i("mainPush", "onCreate get data url ${realUrl}")
            // Same rule as at launch, but sent without waiting for a message from Dart.
            if (realUrl != null && realUrl.length > 0) {
                messageChannel.send(realUrl)
            } else {
                messageChannel.send(data.toString())
            }
        }
    }
}
