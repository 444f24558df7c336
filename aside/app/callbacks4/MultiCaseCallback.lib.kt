// Library code moved verbatim from src/main/java/app/callbacks4/MultiCaseCallback.kt (third-party internals; the app does not reach them)
import serialization.ElementBuilder

        /**
         * Two branches of a kind switch: kind 1 registers five JSON element names on the builder,
         * each with its own numbered ElementBuilder; kind 2 renders a map entry as key, colon,
         * value.
         */
        1 -> {
            val builder = input as mc.a
            mc.a.a(builder, "JsonPrimitive", pc.p_2(ElementBuilder(11)))
            mc.a.a(builder, "JsonNull", pc.p_2(ElementBuilder(12)))
            mc.a.a(builder, "JsonLiteral", pc.p_2(ElementBuilder(13)))
            mc.a.a(builder, "JsonObject", pc.p_2(ElementBuilder(14)))
            mc.a.a(builder, "JsonArray", pc.p_2(ElementBuilder(15)))
            Unit
        }
        2 -> {
            val entry = input as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value as pc.m?
            val builder = StringBuilder()
            // Whatever F_2.a writes for the key lands before the colon.
            serialization.F_2.a(key, builder)
            // A null value appends as the text "null".
            builder.append(':').append(value).toString()
        }
