/*
 * Writes a category's details into a Bundle the caller supplies. The subcategory list goes into a
 * nested "BUNDLE", and type, ratio, name and pid go in as top-level keys.
 */
package app.adapters

import android.os.Bundle
import com.brirevio.design.digital.businessadsmaker.model.HomeCategoryModel

class CategoryArgsBuilder(topic: HomeCategoryModel, threshold: Int) : (Any?) -> Any {
	@JvmField val threshold: Int
	@JvmField val topic: HomeCategoryModel

	init {
		this.threshold = threshold
		this.topic = topic
	}

	/**
	 * obj must be a Bundle or the cast fails. Both threshold branches write the same keys. The
	 * function returns Unit only because its type is a function to Any.
	 */
	override fun invoke(obj: Any?): Any {
		val target = obj as Bundle
		when (this.threshold) {
			0 -> {
				val bundle = Bundle()
				bundle.putSerializable("subCategory", this.topic.subCategoryList)
				target.putBundle("BUNDLE", bundle)
				target.putString("type", this.topic.mType)
				target.putString("ratio", this.topic.ratio)
				target.putString("catName", this.topic.name)
				target.putInt("pid", this.topic.pid)
				return Unit
			}

			else -> {
				val bundle = Bundle()
				bundle.putSerializable("subCategory", this.topic.subCategoryList)
				target.putBundle("BUNDLE", bundle)
				target.putString("type", this.topic.mType)
				target.putString("ratio", this.topic.ratio)
				target.putString("catName", this.topic.name)
				target.putInt("pid", this.topic.pid)
				return Unit
			}
		}
	}
}
