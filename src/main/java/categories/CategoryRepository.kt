package categories

/**
 * The local source of a screen's native ads, paired with the remote one
 * (repository.SubCategoryRepository) when the screen hands its ad sources to
 * SubscriptionViewModel.init. It keeps nothing of its own: loaded ads stay with NativeAdManager.
 */
class CategoryRepository
