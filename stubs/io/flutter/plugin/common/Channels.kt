// Stand-in for Flutter's channels: whoever plays Dart calls the handlers and reads toDart.
package io.flutter.plugin.common

open class BinaryMessenger {
    /** Channel name -> what Dart calls with (message, reply). */
    val handlers = HashMap<String, (Any?, (Any?) -> Unit) -> Unit>()
    /** What was sent to Dart. */
    val toDart = ArrayList<Any?>()
}

class MethodCall(val method: String)

class MethodChannel(val messenger: BinaryMessenger, val name: String) {
    fun interface Result { fun success(result: Any?) }

    fun setMethodCallHandler(handler: (MethodCall, Result) -> Unit) {
        messenger.handlers[name] = { method, reply -> handler(MethodCall(method as String), Result(reply)) }
    }
}

class StringCodec {
    companion object { val INSTANCE = StringCodec() }
}

class BasicMessageChannel<T>(val messenger: BinaryMessenger, val name: String, codec: StringCodec) {
    fun setMessageHandler(handler: (Any?, (Any?) -> Unit) -> Unit) {
        messenger.handlers[name] = handler
    }

    fun send(message: T) {
        messenger.toDart.add(message)
    }
}
