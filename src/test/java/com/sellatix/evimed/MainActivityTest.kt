/*
 * Launches MainActivity under Robolectric with the given links and plays Dart over the stub
 * messenger; the tests check everything sent or replied to Dart, plus whether the task moved to
 * the back.
 */
package com.sellatix.evimed

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs MainActivity on the links, playing Dart: returns what reached Dart and if the task moved back. */
fun launch(vararg links: String): List<Any?> {
    val intents = links.map { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
    val controller = Robolectric.buildActivity(MainActivity::class.java, intents.firstOrNull()).setup()
    val dart = controller.get().fEngine.dartExecutor
    // The handler exists only after setup has run configureFlutterEngine, otherwise !! throws;
    // replies go into the same list that send fills.
    dart.handlers["baseMessageChannel"]!!("ready") { dart.toDart.add(it) }
    intents.drop(1).forEach { controller.newIntent(it) }
    dart.handlers["android/back/desktop"]!!("backDesktop") { dart.toDart.add(it) }
    return dart.toDart + shadowOf(controller.get()).isTaskMovedToBack
}

@RunWith(RobolectricTestRunner::class)
class Launch {
    /**
     * Takes space-separated links from the uri system property, drops empty pieces and prints the
     * result.
     */
    @Test
    fun start() = println(launch(*System.getProperty("uri", "").split(" ").filter { it.isNotEmpty() }.toTypedArray()))
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun sendsLinksToDartAndMovesBack() {
        assertEquals(listOf("https://a.b", "evimed://o?url=", true, true), launch("evimed://o?url=https://a.b", "evimed://o?url="))
        assertEquals(listOf(true, true), launch())
    }
}
