package ir.tordarex.tsp.ui.generic.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import ir.tordarex.tsp.BaseApplication

/**
 * A base class for activities using ViewBinding.
 * Simplifies view binding setup and context configuration.
 *
 * @param inflateMethod Method for inflating the binding layout.
 * @param T The ViewBinding type for the activity.
 */
abstract class BaseActivity<T : ViewBinding>(
    private val inflateMethod: (LayoutInflater) -> T,
) : AppCompatActivity() {

    // View binding instance
    lateinit var binding: T
        /**
         * Subclasses may replace the binding. Reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        protected set

    /**
     * Initializes the activity and sets up ViewBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated after super.onCreate so that the delegate and theme are already set up.
        binding = inflateMethod(layoutInflater)
        setContentView(binding.root) // Attach the binding root to the content view
    }

    /**
     * Applies context configuration and enforces light mode.
     */
    override fun attachBaseContext(newBase: Context) {
        // newBase is wrapped before attaching so resources use the adjusted configuration. The
        // night mode set next applies app-wide, not just to this activity.
        super.attachBaseContext(BaseApplication.applyBaseContextConfiguration(newBase))

        // Force light mode regardless of the system theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
