/*
 * Binds a list of language names to rows made from the TtsLanguageItem binding. Each row shows its
 * name, and a tick when the name equals the locale the app component reports as saved. Tapping a
 * row passes its language to the callback given at construction.
 */
package com.application.ui.adapter.tts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.utils.ApplicationLoader
import `in`.dortevex.core.databinding.TtsLanguageItemBinding

/**
 * The text-to-speech sheet's language picker: one row a language, a tick on the saved one; a tap
 * hands the language's name to onSelected.
 */
class TtsLanguageAdapter(
    private val languages: List<String>,
    private val onSelected: (String) -> Unit,
) : RecyclerView.Adapter<TtsLanguageAdapter.Holder>() {

    class Holder(val binding: TtsLanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TtsLanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = languages[position]
        holder.binding.languageItemTV.text = language
        /**
         * Read on every bind, so rows that are rebound after the saved locale changes show the new
         * tick. The match is an exact string comparison.
         */
        val saved = ApplicationLoader.getInstance().appComponent.getValidSavedLocale()
        /**
         * INVISIBLE rather than GONE keeps the tick's space, so the names line up.
         */
        holder.binding.selectedLangTick.visibility = if (language == saved) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener { onSelected(language) }
    }

    override fun getItemCount(): Int = languages.size
}
