// App code moved verbatim from src/main/java/app/callbacks4/MultiCaseCallback.kt: kind 27, a TrimActivity callback
// that only casts its input to db.MediaModel, a class that exists nowhere (nor does a TrimActivity observer that
// would hand it one); no app code selects this kind.
import db.MediaModel

        27 -> {
            input as MediaModel?
            TrimActivity.defaultValue
            Unit
        }
