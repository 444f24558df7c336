package app.data.entity

/*
 * The names the app's generated list queries (app.dispatch3.LambdaDispatcher) give the name-usage
 * tables; the entities themselves are in package entity.
 */
typealias BackgroundsSearchEntity = entity.ShapeItem
typealias GifSearchEntity = entity.CalendarItem
typealias GraphicsSearchEntity = entity.CategoryItem2
typealias SearchEntity = entity.TagItem
