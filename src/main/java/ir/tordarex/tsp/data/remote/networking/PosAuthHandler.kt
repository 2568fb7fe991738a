package ir.tordarex.tsp.data.remote.networking

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import ir.tordarex.data.model.dto.AccessTokenResponseDto
import ir.tordarex.data.remote.networking.AuthHandler
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.components.splash.SplashScreenFragmentDirections
import ir.tordarex.tsp.utils.navigateSafely

/**
 * پیاده‌سازی خاص مدیریت نشست و هدایت‌های ورود یا خروج.
 */
class PosAuthHandler : AuthHandler {

    /**
     * هدایت کاربر از صفحه اسپلش به صفحه ورود برای احراز هویت.
     * @param fragment فرگمنتی که هدایت از آن انجام می‌شود.
     */
    override suspend fun authorize(fragment: Fragment) {
        // ساخت فرمان هدایت به سمت صفحه ورود
        val navDirection = SplashScreenFragmentDirections.actionSplashScreenFragmentToLoginFragment()
        
        // The splash screen id is passed with the direction because this action belongs to that
        // destination.
        fragment.findNavController().navigateSafely(R.id.splashScreenFragment, navDirection)
    }

    /**
     * عملیات لازم هنگام پایان دادن به نشست و خروج کاربر.
     * @param fragment فرگمنتی که اکتیویتی آن بسته می‌شود.
     * @param savedToken نشانه‌های دسترسی ذخیره‌شده.
     */
    override suspend fun endSession(fragment: Fragment, savedToken: AccessTokenResponseDto) {
        // هدایت کاربر به نقطه شروع اپلیکیشن
        fragment.requireActivity().startActivity(Intent(fragment.requireContext(), MainActivity::class.java))
        // MainActivity is started before this activity finishes, so the app restarts from its
        // entry point and Back cannot return to the ended session.
        fragment.requireActivity().finish()
    }
}
