// Library code moved verbatim from src/main/java/app/sticker/DispatchAction.kt (third-party internals; the app does not reach them)
import app.dispatch3.LambdaDispatcher
import java.util.Locale

            2 -> {

                val kind = mc.c_2.h
                val parameters = emptyArray<mc.f_2>()
                // target must be a String and argument a kc.d_2; otherwise these casts throw
                // ClassCastException before the call is made.
                com.bumptech.glide.d_2.f(target as String, kind, parameters, kc.c_2(argument as kc.d_2, 0))
            }

            4 -> {
                val array = target as oc.u_2
                (array.c as oc.t_2?) ?: run {
                    val enumArray = array.b as Array<Enum<*>>
                    oc.t_2(argument as String, enumArray.size).also { newHashSet ->
                        for (element in enumArray) {
                            newHashSet.k(element.name, false)
                        }
                    }
                }
            }
            5 -> {

                val kind = mc.j_2.k
                val parameters = emptyArray<mc.f_2>()
                com.bumptech.glide.d_2.f(target as String, kind, parameters, LambdaDispatcher(argument as oc.u_2, 20))
            }
            6 -> {
                // Maps every alternative element name (lower-cased when requested) to its index
                val keyMap = LinkedHashMap<String, Int>()
                val descriptor = target as mc.f_2
                val format: pc.c_2 = argument as pc.c_2

                // Names are lower-cased only when the format's m flag is set and the descriptor's
                // kind equals mc.i_2.h.
                val lowercaseNames: Boolean =
                    format.a_3.m && descriptor.e() == mc.i_2.h

                qc.o_2.q(descriptor, format)

                val elementsCount = descriptor.f()
                for (i in 0 until elementsCount) {
                    val annotations = descriptor.h(i)
                    val tmpNames = ArrayList<pc.u_2>()
                    for (it in annotations) {
                        if (it is pc.u_2) {
                            tmpNames.add(it)
                        }
                    }

                    // Alternative names are read only when exactly one pc.u_2 annotation is
                    // present. With zero or with several, this element adds no alternative names.
                    val allNames = (if (tmpNames.size == 1) tmpNames[0] else null)?.names()
                    allNames
                        ?.forEach { name ->
                            val str2 = if (lowercaseNames) {
                                name.lowercase(Locale.ROOT)
                            } else {
                                name
                            }
                            qc.o_2.g(
                                keyMap,
                                descriptor,
                                str2,
                                i
                            )
                        }
                    // When lower-casing is on, the element's own name is also registered in lower
                    // case, so an element named "UserId" at index 3 adds "userid" -> 3.
                    if (lowercaseNames) {
                        val lowercase = descriptor.g(i).lowercase(Locale.ROOT)
                        qc.o_2.g(
                            keyMap,
                            descriptor,
                            lowercase,
                            i
                        )
                    }
                }
                // A map with no entries comes back as emptyMap() rather than the mutable
                // LinkedHashMap that was built.
                if (keyMap.isEmpty()) emptyMap<String, Int>() else keyMap
            }
