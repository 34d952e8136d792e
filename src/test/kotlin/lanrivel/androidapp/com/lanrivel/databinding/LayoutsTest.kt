package lanrivel.androidapp.com.lanrivel.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import lanrivel.androidapp.com.lanrivel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /** Every screen's layout inflates in the app's theme, and its binding finds each view it names. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val names = File("src/main/java/lanrivel/androidapp/com/lanrivel/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }.sorted()
        val failures = names.mapNotNull { name ->
            val binding = Class.forName("lanrivel.androidapp.com.lanrivel.databinding.$name")
            // each in its own activity of the app's theme, as the map screens hold a fragment in their layouts
            val context = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
            runCatching {
                binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, LayoutInflater.from(context), FrameLayout(context), false)
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it).let { c -> c.cause ?: c }}" }
        }
        assertEquals(164, names.size)
        assertEquals("", failures.joinToString("\n"))
    }
}
