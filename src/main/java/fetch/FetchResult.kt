package fetch

import app.ads.model.ItemBannerAd

/** What a home banner fetch hands on: the loaded banner, or null when none could be loaded. */
typealias FetchResult = ItemBannerAd?
