// Library code moved verbatim from src/main/java/app/callbacks3/DrawableResourceLoader.kt (third-party internals; the app does not reach them): Glide's DirectResourceLoader drawable opener (private ResourceOpener) and its ModelLoaderFactory roles; the class keeps its constructors, which BannerViewModel calls
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.custombinding.DrawableLoader

/**
 * type chooses the loader: 0 wraps this object, 1 wraps the registry's Int→AssetFileDescriptor
 * loader, and anything else yields a placeholder.
 */
class DrawableResourceLoader(
    @JvmField val context: Context,
    @JvmField val type: Int,
) :
    Invoker,
    ResourceTarget {

    override fun loadDrawable(id: Int, theme: Resources.Theme?, res: Resources?): Any {
        // The same context is passed as both context arguments; theme may be null.
        return DrawableLoader.getDrawable(context, context, id, theme)
    }

    override fun getDataClass(): Class<Drawable> {
        return Drawable::class.java
    }

    // Nothing to release; the resource is only checked to be a drawable
    override fun recycle(resource: Any) {
        val drawable = resource as Drawable
    }

    override fun createLoader(registry: Registry): Loader? = when (type) {
        0 -> ResourceLoaderWrapper(
            context, this
        )

        1 -> {
            ResourceLoaderWrapper(
                context, registry.loaderFor(
                    Int::class.javaObjectType, AssetFileDescriptor::class.java
                )
            )
        }

        else -> {
            PlaceholderLoader(context, 1)
        }
    }
}
