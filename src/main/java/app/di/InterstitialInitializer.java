package app.di;

import androidx.core.splashscreen.SplashScreen;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import ru.brilador.ruanitype.MainActivity;

import app.viewmodel.MainViewModel;

/**
 * The activity's splash keep-on-screen condition and the Yandex ads start-up listener.
 */
public final class InterstitialInitializer implements SplashScreen.KeepOnScreenCondition, InitializationListener {

    public final MainActivity activity;

    public InterstitialInitializer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only while the main view model's authorization state holds null.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        return ((MainViewModel) this.activity.getMainViewModel().getValue())
                .isAuthorized().getValue() == null;
    }

    @Override
    public void onInitializationCompleted() {
        // The loader is created here, but no load is requested in this method.
        new InterstitialAdLoader(activity).setAdLoadListener(new InterstitialAdLoadListener() {});
    }
}
