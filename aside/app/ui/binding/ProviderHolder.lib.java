// Library code moved verbatim from src/main/java/app/ui/binding/ProviderHolder.java (third-party internals; the app does not reach them): Firebase In-App Messaging's Dagger component constructor (DoubleCheck providers over its module factories)
import app.ui.callbacks2.t3_2;

    /**
     * Wires eleven module arguments into provider fields, wrapping most factories with l6.a.a and
     * passing earlier providers as inputs to later ones, so each field must be assigned before any
     * line that reads it. contextProvider feeds the data, image, scroll, text and title chains,
     * while contextModule itself is read again for the subtitle chain.
     */
    public ProviderHolder(
        qa.m constraintModule,
        qa.d_2 formatModule,
        r6.a contextModule,
        qa.d_2 imageModule,
        t3_2 iconModule,
        qa.b_2 badgeModule,
        r.l_2 scrollModule,
        qa.m rootModule,
        qa.b_2 layoutModule,
        w6.d_2 pictureModule,
        d8.h_2 progressModule
    ) {
        // rootModule and layoutModule are stored exactly as passed, with no factory or l6.a.a
        // wrapper around them.
        this.rootProvider = rootModule;
        this.layoutProvider = layoutModule;
        this.contextProvider = l6.a.a(new l6.c_2(contextModule, 2));
        this.dataProvider = l6.a.a(new u6.p_2((yb.a) this.contextProvider, 2));
        yb.a constraintSource = l6.a.a(new l6.c_2(constraintModule, 3));
        this.constraintProvider = l6.a.a(new u6.T_2(constraintModule, constraintSource, 3));
        this.formatProvider = l6.a.a(new w6.i_2(formatModule, 1));
        this.recyclerProvider = l6.a.a(new w6.i_2(formatModule, 0));
        yb.a listSource = l6.a.a(new w6.i_2(formatModule, 2));
        // Reading formatProvider and recyclerProvider here only works because both were assigned
        // just above; moving those assignments later would pass null into the list factory.
        yb.a formatSource = (yb.a) this.formatProvider;
        yb.a recyclerSource = (yb.a) this.recyclerProvider;
        this.listProvider = l6.a.a(new u6.g_2(formatSource, recyclerSource, listSource, 1));
        yb.a contextForImage = (yb.a) this.contextProvider;
        this.imageProvider = l6.a.a(new u6.T_2(imageModule, contextForImage, 2));
        this.iconProvider = l6.a.a(new w6.g_2(iconModule, 0));
        this.thumbnailProvider = l6.a.a(new w6.g_2(iconModule, 1));
        this.pictureProvider = l6.a.a(new w6.e_2(pictureModule, 0));
        // badgeProvider takes pictureProvider as input, so pictureProvider has to be assigned
        // first.
        this.badgeProvider = l6.a.a(new w6.a(badgeModule, (yb.a) this.pictureProvider, 1));
        l6.a.a(new w6.a(badgeModule, (yb.a) this.badgeProvider, 0));
        this.frameProvider = l6.a.a(new w6.e_2(pictureModule, 1));
        yb.a contextForScrollSource = (yb.a) this.contextProvider;
        yb.a scrollSource = l6.a.a(new w6.h_2(scrollModule, contextForScrollSource, 0));
        // containerProvider stays a plain l6.c_2, not wrapped by l6.a.a, because the title chain
        // below casts it back to l6.c_2.
        this.containerProvider = new l6.c_2(rootModule, 5);
        yb.a contextForScroll = (yb.a) this.contextProvider;
        this.scrollProvider = l6.a.a(new u6.g_2(scrollSource, contextForScroll, (yb.a) this.containerProvider, 0));
        yb.a contextForTextSource = (yb.a) this.contextProvider;
        yb.a textSource = l6.a.a(new w6.h_2(scrollModule, contextForTextSource, 1));
        this.textProvider = l6.a.a(new u6.p_2(textSource, 1));
        l6.a.a(y6.l_2.a);
        yb.a contextForTitleSource = (yb.a) this.contextProvider;
        yb.a titleSource = l6.a.a(new w6.h_2(scrollModule, contextForTitleSource, 2));
        l6.c_2 containerFactory = (l6.c_2) this.containerProvider;
        this.titleProvider = l6.a.a(new u6.T_2(titleSource, containerFactory));
        yb.a subtitleSource = l6.a.a(new w6.f_2(progressModule, 0));
        // The subtitle chain takes contextModule directly rather than contextProvider, combined
        // with the source built from progressModule.
        this.subtitleProvider = l6.a.a(new u6.T_2(contextModule, subtitleSource, 1));
        this.progressProvider = l6.a.a(new w6.f_2(progressModule, 2));
        this.dividerProvider = l6.a.a(new w6.f_2(progressModule, 1));
    }
