package lanmevo.zozhcard.ui.actions

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import lanmevo.zozhcard.databinding.ItemGiftBinding
import lanmevo.zozhcard.databinding.ItemListDividerBinding
import lanmevo.zozhcard.databinding.ItemMoreButtonBinding
import lanmevo.zozhcard.databinding.ItemTitleBinding
import lanmevo.zozhcard.network.mappers.Gift

inline fun <reified I : T, T> dividerItemAdapterDelegate() = adapterDelegateViewBinding<I, T, ItemListDividerBinding>(
    { layoutInflater, root -> ItemListDividerBinding.inflate(layoutInflater, root, false) }
) {}

inline fun <reified I : T, T> titleItemAdapterDelegate(crossinline textExtractor: (item: I) -> String) = adapterDelegateViewBinding<I, T, ItemTitleBinding>(
    { layoutInflater, root -> ItemTitleBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.titleText.text = textExtractor(item)
    }
}

inline fun <reified I : T, T> buttonItemAdapterDelegate(
    crossinline textExtractor: (item: I) -> String,
    crossinline buttonClickListener: () -> Unit
) = adapterDelegateViewBinding<I, T, ItemMoreButtonBinding>(
    { layoutInflater, root -> ItemMoreButtonBinding.inflate(layoutInflater, root, false) }
) {
    binding.button.setOnClickListener {
        buttonClickListener.invoke()
    }
    bind {
        binding.button.text = textExtractor(item)
    }
}

inline fun <reified I : T, T> giftItemAdapterDelegate(
    crossinline modelExtractor: (item: I) -> GiftItemModel,
    crossinline itemClickListener: (list: List<Gift>) -> Unit
) = adapterDelegateViewBinding<I, T, ItemGiftBinding>(
    { layoutInflater, root -> ItemGiftBinding.inflate(layoutInflater, root, false) }
) {
    // Reads item when the click happens, so the gifts passed belong to the row bound at that
    // moment, not the first item the holder showed.
    binding.rootLayout.setOnClickListener {
        itemClickListener.invoke(modelExtractor(item).gifts)
    }
    bind {
        modelExtractor(item).run {
            binding.nameText.text = name
            binding.descriptionText.text = description
            binding.statusText.text = status
            binding.countText.apply {
                // Hides the count view when count is null, rather than showing it with empty text.
                isVisible = count != null
                text = count
            }
            binding.activateGroup.isVisible = canActivate
            binding.activateText.text = activateText
        }
    }
}
