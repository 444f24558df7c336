package service

/** The foreground conversion service (ConversionService), under the name the poster editor starts it by. */
typealias BackgroundService = ConversionService
