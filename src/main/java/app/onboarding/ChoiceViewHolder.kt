package app.onboarding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TabbedPagerBinding

/** Row of an onboarding choice (MenuAdapter kind 0). */
class ChoiceViewHolder(val binding: TabbedPagerBinding) : RecyclerView.ViewHolder(binding.root)
