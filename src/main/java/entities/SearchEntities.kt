package entities

/*
 * The names the app's generated queries (app.ui.handlers.ActionHandler) give the name-usage
 * tables; the entities themselves are in package entity.
 */
typealias BackgroundsSearchEntity = entity.ShapeItem
typealias GifSearchEntity = entity.CalendarItem
typealias GraphicsSearchEntity = entity.CategoryItem2
typealias SearchEntity = entity.TagItem
