/*
 * Feeds a call-history list in which each CallLogItem is drawn either as a section header or as a
 * detail row, chosen by isSection(). getView inflates a data-binding layout for the row and wraps
 * it in a SectionHolder or DetailHolder, which it stores as the view's tag. The holder gets a new
 * CallLogItemViewModel built from the activity and the item. Section rows only set their item and
 * clear click handling. Detail rows also subscribe footerText's icon and text to the view model's
 * LiveData while the row is attached, and the activity is the lifecycle owner of every binding and
 * observer.
 */
package adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import calllog.CallLogItem
import com.syvirix.activities.HistoryDetailActivityMVVM
import app.databinding.DetailsBinding as CallLogDetailItemMvvmBinding
import app.databinding.SingleItemBinding as ListItemSectionMvvmBinding
import resources.AppResources
import app.viewmodel.CallLogItemViewModel
import java.util.ArrayList

/**
 * items is untyped, so every element read through getItem must be a CallLogItem or the cast throws
 * ClassCastException.
 */
class CallLogAdapter(
    private var activity: HistoryDetailActivityMVVM,
    private var items: ArrayList<*>?
) : BaseAdapter() {

    /**
     * Both fields hold the binding most recently inflated by getView; each new row overwrites
     * them.
     */
    private lateinit var sectionBinding: ListItemSectionMvvmBinding
    lateinit var callLogDetailBinding: CallLogDetailItemMvvmBinding

    override fun getCount(): Int {
        // Throws if the adapter was built with a null list.
        return items!!.size
    }

    override fun getItem(position: Int): CallLogItem {
        return items!![position] as CallLogItem
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * The layout is chosen on each call from isSection(), so a row always matches its item; cView
     * starts as convertView but is reassigned in both branches.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val callLogItem = getItem(position)

        var cView = convertView
        var holder: SectionHolder? = null
        var holder1: DetailHolder? = null

        if (callLogItem.isSection()) {
            sectionBinding = DataBindingUtil.inflate<ListItemSectionMvvmBinding>(LayoutInflater.from(parent.context), AppResources.Layout.list_item_section_mvvm, parent, false)
            sectionBinding.setLifecycleOwner(this.activity)
            holder = SectionHolder(sectionBinding)
            cView = sectionBinding.root
            cView.tag = holder
        } else if (!callLogItem.isSection()) {
            callLogDetailBinding = DataBindingUtil.inflate<CallLogDetailItemMvvmBinding>(LayoutInflater.from(parent.context), AppResources.Layout.calllog_detailitem_mvvm, parent, false)
            callLogDetailBinding.setLifecycleOwner(this.activity)
            holder1 = DetailHolder(callLogDetailBinding)
            cView = callLogDetailBinding.root
            cView.tag = holder1
        }


        when {
            // Only the holder of the branch that ran is non-null, so exactly one bind happens, and
            // cView is non-null because that branch assigned it.
            callLogItem.isSection() -> holder?.bind(cView!!, CallLogItemViewModel(activity, callLogItem))
            !callLogItem.isSection() -> holder1?.bind(CallLogItemViewModel(activity, callLogItem))
        }


        return cView!!
    }


    /**
     * binding, sectionBinding and rootView all refer to the same inflated section layout.
     */
    inner class SectionHolder(listItemSentMvvmBinding: ListItemSectionMvvmBinding) {

        private var binding: ListItemSectionMvvmBinding = listItemSentMvvmBinding
        private var sectionBinding: ListItemSectionMvvmBinding
        private var rootView: View


        init {
            sectionBinding = listItemSentMvvmBinding
            rootView = listItemSentMvvmBinding.root


        }

        /**
         * executePendingBindings applies the item at once, so the row shows its data before
         * getView returns it to the list.
         */
        fun bind(convertView: View, viewModel: CallLogItemViewModel) {
            binding.setLifecycleOwner(activity)
            binding.setItem(viewModel)

            // Section rows don't react to clicks.
            convertView.setOnClickListener(null)
            convertView.setOnLongClickListener(null)
            convertView.isLongClickable = false
            binding.executePendingBindings()
        }


    }

    inner class DetailHolder(callLogDetailItemMvvmBinding: CallLogDetailItemMvvmBinding) {

        private var binding: CallLogDetailItemMvvmBinding
        private var detailBinding: CallLogDetailItemMvvmBinding
        private var rootView: View


        init {
            binding = callLogDetailItemMvvmBinding
            detailBinding = callLogDetailItemMvvmBinding
            rootView = callLogDetailItemMvvmBinding.root
        }


        /**
         * The icon observer puts a nullable Drawable at the start of footerText. The text observer
         * treats the value as a string resource ID, so a non-Int value makes the cast throw.
         */
        fun bind(viewModel: CallLogItemViewModel) {
            binding.setLifecycleOwner(activity)
            binding.setViewModel(viewModel)
            // The activity is the lifecycle owner; the observers are registered only while the
            // row is attached to the window.
            val iconObserver = CallLogObserver {
                binding.footerText.setCompoundDrawablesWithIntrinsicBounds(it as Drawable?, null, null, null)
            }

            val textObserver = CallLogObserver {
                binding.footerText.setText(it as Int)
            }

            // The same observer instances are used on attach and detach, so removeObserver drops
            // exactly those registered here.
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    viewModel.getIconDrawable().observe(activity, iconObserver)
                    viewModel.getTextValue().observe(activity, textObserver)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    viewModel.getIconDrawable().removeObserver(iconObserver)
                    viewModel.getTextValue().removeObserver(textObserver)
                }
            })

            binding.executePendingBindings()
        }


    }


}
