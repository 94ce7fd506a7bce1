package app.di;

import app.viewmodel2.ViewModelGraph;

import injection.Injectable;

/**
 * Holds 21 factories that all share this module and the component.
 */
public final class RepositoryModule implements ViewModelGraph, Injectable {

    public final AppComponent component;

    public final ServiceFactory firstProvider;

    public final ServiceFactory secondProvider;

    public final ServiceFactory thirdProvider;

    public final ServiceFactory fourthProvider;

    public final ServiceFactory fifthProvider;

    public final ServiceFactory sixthProvider;

    public final ServiceFactory seventhProvider;

    public final ServiceFactory eighthProvider;

    public final ServiceFactory ninthProvider;

    public final ServiceFactory tenthProvider;

    public final ServiceFactory eleventhProvider;

    public final ServiceFactory twelfthProvider;

    public final ServiceFactory thirteenthProvider;

    public final ServiceFactory fourteenthProvider;

    public final ServiceFactory fifteenthProvider;

    public final ServiceFactory sixteenthProvider;

    public final ServiceFactory seventeenthProvider;

    public final ServiceFactory eighteenthProvider;

    public final ServiceFactory nineteenthProvider;

    public final ServiceFactory twentiethProvider;

    public final ServiceFactory twentyFirstProvider;

    /**
     * The second argument is never stored here.
     */
    public RepositoryModule(AppComponent component, AdsModule workManagerModule) {
        this.component = component;
        // Each factory is told its index, running from 0 for the first to 20 for the twenty-first.
        // Keep the indices unique and consecutive when adding a factory.
        this.firstProvider = new ServiceFactory(component, this, 0);
        this.secondProvider = new ServiceFactory(component, this, 1);
        this.thirdProvider = new ServiceFactory(component, this, 2);
        this.fourthProvider = new ServiceFactory(component, this, 3);
        this.fifthProvider = new ServiceFactory(component, this, 4);
        this.sixthProvider = new ServiceFactory(component, this, 5);
        this.seventhProvider = new ServiceFactory(component, this, 6);
        this.eighthProvider = new ServiceFactory(component, this, 7);
        this.ninthProvider = new ServiceFactory(component, this, 8);
        this.tenthProvider = new ServiceFactory(component, this, 9);
        this.eleventhProvider = new ServiceFactory(component, this, 10);
        this.twelfthProvider = new ServiceFactory(component, this, 11);
        this.thirteenthProvider = new ServiceFactory(component, this, 12);
        this.fourteenthProvider = new ServiceFactory(component, this, 13);
        this.fifteenthProvider = new ServiceFactory(component, this, 14);
        this.sixteenthProvider = new ServiceFactory(component, this, 15);
        this.seventeenthProvider = new ServiceFactory(component, this, 16);
        this.eighteenthProvider = new ServiceFactory(component, this, 17);
        this.nineteenthProvider = new ServiceFactory(component, this, 18);
        this.twentiethProvider = new ServiceFactory(component, this, 19);
        this.twentyFirstProvider = new ServiceFactory(component, this, 20);
    }
}
