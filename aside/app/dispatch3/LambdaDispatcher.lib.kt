// Library code moved verbatim from src/main/java/app/dispatch3/LambdaDispatcher.kt (third-party internals; the app does not reach them)
import W0.K_2
import app.core.dispatch.DatabaseCallable
import oc.P

        /**
         * The identity check stops a collection that contains itself from recursing into its own
         * toString; every other element prints through its own toString.
         */
        0 -> {
            val collection = target as ReadOnlyCollection
            if (arg === collection) "(this Collection)" else arg.toString()
        }

        3 -> {
            @Suppress("UNCHECKED_CAST")
            val cb = target as (Any?) -> Any?
            cb.invoke(arg as Boolean)
            Unit
        }
        4 -> {
            val backStackEntry = arg as I0.k_2
            K0.h_2(0, target as K0.n_2, backStackEntry)
        }

        9 -> {
            val r = target as DatabaseCallable
            r.call()
        }
        10 -> {
            val db = arg as h1.a
            val n = target as H3.n_2
            n.g = db
            Unit
        }
        11 -> {
            val newPost = arg as W0.b_2
            val adapter = target as K_2
            adapter.f(newPost)
        }
        12 -> {
            val component = arg as Int
            (target as Wb.j_2).b(component)
        }

        19 -> {
            // Formats one row as "f entry: a() of g entry" for the same index, e.g. index 2 reads
            // f[2] and g[2]; an index past the end of either one throws.
            val index = arg as Int
            val d = target as mc.g_2
            "${d.f[index]}: ${d.g[index].a()}"
        }
        20 -> {
            val seriesDescriptor = arg as mc.a
            (target as oc.u_2).c.also { seriesDescriptor.b = it }
            Unit
        }
        21 -> {
            val text = arg as Int
            val p = target as P
            "${p.e[text]}: ${p.i(text).a()}"
        }
        22 -> {
            val tag = arg as pc.m
            val serializer = target as qc.r_2
            // Passes the last element of a_3, cast to String, together with the tag; an empty a_3
            // makes last() throw.
            serializer.L(serializer.a_3.last() as String, tag)
            Unit
        }
        23 -> {
            val tag = arg as pc.m
            @Suppress("UNCHECKED_CAST")
            val ref = target as kotlin.jvm.internal.Ref.ObjectRef<Any?>
            ref.element = tag
            Unit
        }
