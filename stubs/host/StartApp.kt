// The start: Android's part, played by Robolectric. Runs the real App and the launcher activity of the
// manifest with the stand-in stethoscope and portal server, answers the permission prompts as a user
// grants them, follows the screens the app opens (tapping Intro's Start), and writes a PNG of each
// screen to target/screens/. Run with `mvn -B test -Dtest=StartApp` (README).

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.fenvebex.healthmate.R
import com.fenvebex.healthmate.stubs.device.Sm300Stethoscope
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import portal.PortalServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val out = File("target/screens").apply { mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        PortalServer.start()
        Sm300Stethoscope().install()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null && shots < 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(type, intent).setup()
            val activity = controller.get()
            shot(activity)
            // Permission prompts: OK on the app's alert, then the system's grant, back to the screen
            var answered: Any? = null
            while (true) {
                idle(Duration.ofMillis(100))
                val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
                val asked = shadowOf(activity).lastRequestedPermission
                if (asked != null && asked !== answered) {
                    answered = asked
                    shadowOf(app).grantPermissions(*asked.requestedPermissions)
                    controller.pause().resume()
                } else if (dialog != null && dialog.isShowing) {
                    shot(activity, dialog.window!!.decorView)
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                } else break
            }
            idle(Duration.ofSeconds(1))
            intent = next()
            if (intent == null) {
                // Intro waits for its Start button
                activity.findViewById<Button>(R.id.button_intro_start)?.performClick()
                intent = next()
            }
        }
    }

    // The next screen started, past the permission requests already answered
    private fun next(): Intent? {
        var intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        while (intent?.action == "android.content.pm.action.REQUEST_PERMISSIONS")
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return intent
    }

    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    private fun shot(activity: Activity, view: android.view.View = activity.window.decorView) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(out, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name} -> $file")
    }
}
