package com.brirevio.design.digital.businessadsmaker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.brirevio.design.digital.businessadsmaker.activities.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The app's start as its host runs it: the template server, then SplashActivity from the launcher, then each
 * activity the app itself starts, until it starts no other. Each screen's view tree is printed and its
 * screenshot written to target/run/. Not a unit test (surefire skips the name): RunApp runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppSession {
    @Test
    fun run() {
        AppDriver.startServer()
        val dir = File(System.getProperty("run.dir", "target/run")).apply { mkdirs() }
        var activity: Activity? = AppDriver.open(SplashActivity::class.java)
        var screen = 0
        while (activity != null && screen < 10) {
            screen++
            AppDriver.waitFor(2_000) { null }
            val root = activity.window.decorView
            println("== $screen ${activity.javaClass.simpleName} ${activity.intent.extras?.keySet()?.associateWith { activity!!.intent.extras!!.get(it) } ?: ""}")
            print(AppDriver.tree(root))
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(dir, "$screen-${activity.javaClass.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot ${root.width}x${root.height} -> $file")
            activity = AppDriver.follow()
        }
        println("== the app started no other activity")
    }
}

object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        args.getOrNull(0)?.let { System.setProperty("run.dir", it) }
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
