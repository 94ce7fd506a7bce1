package app.di;

import flows.MutableStateFlow;

import listeners.AdLoadListener;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import ru.brilador.ruanitype.MainActivity;

import app.viewmodel.g0_2;

import gates.AdGate;

public final class InterstitialInitializer implements AdGate, InitializationListener {

    public final MainActivity activity;

    public InterstitialInitializer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only while the main view model's token state holds null.
     */
    @Override
    public boolean shouldShow() {
        int stability = MainActivity.stability;
        return ((MutableStateFlow) ((g0_2) this.activity.mainViewModel.getValue())
                .token.state).getValue() == null;
    }

    @Override
    public void onInitializationCompleted() {
        int stability = MainActivity.stability;
        // The loader is created here, but no load is requested in this method.
        new InterstitialAdLoader(activity).setAdLoadListener(new AdLoadListener(19));
    }
}
