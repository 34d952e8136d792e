package lanrivel.androidapp.com.lanrivel

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend stand-in, launches the app from LauncherActivity under
 * Robolectric, waits until MainActivity shows, and reports what the screen shows. Its name keeps it out
 * of the test run; it runs only when named: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = AppHost.startBackend()
        try {
            val main = AppHost.launchApp()
            AppHost.settle(3000)
            println("Screen: ${main::class.java.simpleName}")
            AppHost.visibleTexts(main).forEach { println("  $it") }
            val root = main.window.decorView
            val png = File("target/start-screen.png")
            runCatching {
                val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Picture: ${png.absolutePath}")
            }.onFailure { println("No picture: ${it.message}") }
        } finally {
            backend.stop()
        }
    }
}
