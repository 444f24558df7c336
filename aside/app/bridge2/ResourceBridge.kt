/*
 * Holds two untyped values and reads them differently in each method: as a bitmap adapter over
 * another c_2, as a store with a lock, as a back-key handler, as a name registry with lists, or as
 * an intent with launch options. Each method casts the slots to the types it needs, so an instance
 * only works with the methods that match how it was built.
 */
package app.bridge2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import java.util.ArrayList
import java.util.HashMap

/**
 * Two-slot holder whose slots are read differently by each method:
 * [drawable] holds the wrapped object and [target] the second value or lock.
 */
class ResourceBridge(impl: Any?, lock: Any?) : y2.c_2 {
	@JvmField var drawable: Any?
	@JvmField var target: Any?

	init {
		this.drawable = impl
		this.target = lock
	}

	/**
	 * Pairs the store with a new lock object, so the lookups through this bridge synchronize on an
	 * object created just for it.
	 */
	constructor(store: W0.I_2) : this(store, Any())

	/**
	 * Wraps the bitmap in a BitmapDrawable built with the resources from value's a member, then
	 * passes it on to the wrapped c_2.
	 */
	override fun a(resource: Any?, value: x2.b_2): Boolean {
		val resources = value.a.getResources()
		val bitmap = BitmapDrawable(resources, resource as Bitmap?)
		return (drawable as y2.c_2).a(bitmap, value)
	}

	fun containsId(id: H1.j_2?): Boolean {
		synchronized(this.target!!) {
            return (drawable as W0.I_2).a.containsKey(id)
		}
	}

	/**
	 * Returns null for any event other than a back-key release, so callers can pass the event on.
	 * Returns true once the listener in target has been clicked with drawable as the view, and
	 * false when no listener is set.
	 */
	fun handleKeyEvent(event: KeyEvent?): Boolean? {
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			val listener = target as View.OnClickListener?
			if (listener != null) {
                listener.onClick(drawable as ViewGroup?)
				return true
			}
			return false
		}
		return null
	}

	/**
	 * Locks on this, not on target. drawable keeps names in the order first seen, with no repeats,
	 * and target maps each name to its list. For example, two calls with "a" return the same list
	 * and leave the order as ["a"].
	 */
	@Synchronized
	fun getOrCreateEntries(str: String?): MutableList<Any?> {
		if (!(drawable as ArrayList<String?>).contains(str)) {
            (drawable as ArrayList<String?>).add(str)
		}
        var list = (target as HashMap<String?, MutableList<Any?>>).get(str)
		if (list == null) {
			list = ArrayList()
            (target as HashMap<String?, MutableList<Any?>>).put(str, list)
		}
		return list
	}

	/**
	 * Walks the names in registration order and keeps an entry's b when cls is assignable to its a
	 * and b is assignable to cls2. The contains check drops repeats, so each class appears once,
	 * at its first match.
	 */
	@Synchronized
	fun findResourceClasses(cls: Class<*>?, cls2: Class<*>?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        for (str in drawable as ArrayList<String?>) {
			val list2 = (target as HashMap<*, *>).get(str) as MutableList<v2.c_2>?
			if (list2 == null) {
				continue
			}
			for (entry in list2) {
				if (entry.a.isAssignableFrom(cls) && cls2!!.isAssignableFrom(entry.b) && !list.contains(
						entry.b
					)
				) {
					list.add(entry.b)
				}
			}
		}
		return list
	}

	/**
	 * Sets uri on the stored Intent itself, so the data carries over into later launches.
	 */
	fun launch(context: Context?, uri: Uri?) {
		val intent = drawable as Intent
        intent.setData(uri)
		O.c_2.startActivity(
            context, intent, target as Bundle?
		)
	}

	fun getWorkSpecsById(workSpecId: String): List<*> {
		synchronized(this.target!!) { return (drawable as W0.I_2).b(workSpecId) }
	}

	fun getWorkInfoById(id: H1.j_2): z1.h_2? {
		synchronized(this.target!!) {
			return (drawable as W0.I_2).c(
				id
			)
		}
	}

	fun getWorkSpecForId(id: H1.j_2?): z1.h_2? {
		synchronized(this.target!!) {
			return (drawable as W0.I_2).d(
				id
			)
		}
	}

	constructor() : this(null, null)
}
