/*
 * Adapts a list of error message strings to RecyclerView rows. Each row is inflated from the
 * error_message layout, and its message is set as a data-binding variable.
 */
package com.cynorix.mobile.android.payment.pcr;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;

import java.util.List;

public class ErrorMessageAdapter extends RecyclerView.Adapter<ErrorMessageAdapter.ErrorViewHolder> {

    private final List<String> errors;

    public ErrorMessageAdapter(List<String> errors) {
        // The list is kept by reference, so getItemCount and onBindViewHolder always read its
        // current contents.
        this.errors = errors;
    }

    @Override
    public void onBindViewHolder(ErrorViewHolder holder, int position) {
        holder.bind(errors.get(position));
    }

    @Override
    public ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResourceIds2.error_message, parent, false);
        return new ErrorViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return errors.size();
    }

    class ErrorViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

        ErrorViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(String errorMessage) {
            // Variable 263 receives the message string, and the layout reads it from there.
            binding.setVariable(263, errorMessage);
        }
    }
}
