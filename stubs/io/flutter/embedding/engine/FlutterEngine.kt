// Stand-in for Flutter's engine: it runs no Dart; its executor is the messenger.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger

class FlutterEngine {
    @JvmField val dartExecutor = DartExecutor()
    fun getDartExecutor() = dartExecutor

    class DartExecutor : BinaryMessenger() {
        @JvmField val binaryMessenger: BinaryMessenger = this
        fun getBinaryMessenger() = binaryMessenger
    }
}
