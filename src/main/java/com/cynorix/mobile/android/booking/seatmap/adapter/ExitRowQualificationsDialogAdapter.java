/*
 * Lists the exit row qualification questions shown in the exit row dialog. Each bind wraps one
 * criteria model in a new view model and binds it to the row layout. The holder keeps the row's
 * binding so it is looked up only once per row view.
 */
package com.cynorix.mobile.android.booking.seatmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.seatmap.services.model.ExitRowQuestionnaireCriteriaModel;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.ExitRowQualificationAdapterViewModel;

import java.util.List;

/**
 * Adapter class for Exit Row Qualifications Questionnaire items in the Exit row dialog
 */
public class ExitRowQualificationsDialogAdapter extends RecyclerView.Adapter<ExitRowQualificationsDialogAdapter.ExitRowQualificationsDialogAdapterViewHolder>{

    private final List<ExitRowQuestionnaireCriteriaModel> exitRowQuestionnaireItemList ;

    public ExitRowQualificationsDialogAdapter(List<ExitRowQuestionnaireCriteriaModel> exitRowQuestionnaireItemList) {
        this.exitRowQuestionnaireItemList = exitRowQuestionnaireItemList;
    }


    @Override
    public int getItemCount() {
        // A null list yields the shared empty count, so the dialog shows no rows instead of
        // throwing.
        return exitRowQuestionnaireItemList!= null ? exitRowQuestionnaireItemList.size() : SeatAdapterConstants.EMPTY_LIST_COUNT;
    }

    @NonNull
    @Override
    public ExitRowQualificationsDialogAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds2.seatmap_exit_row_qualification_item, viewGroup, false);
        return new ExitRowQualificationsDialogAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExitRowQualificationsDialogAdapterViewHolder holder, int position) {

        // A new view model on each bind means a recycled row shows only the criteria item at its
        // current position.
        ExitRowQualificationAdapterViewModel  exitRowQualificationAdapterViewModel = new ExitRowQualificationAdapterViewModel(exitRowQuestionnaireItemList.get(position));
        holder.getViewDataBinding().setVariable(BR.exitRowQualificationsDialogAdapterViewModel, exitRowQualificationAdapterViewModel);
        // Applies the binding immediately, so the row has its text before it is measured.
        holder.getViewDataBinding().executePendingBindings();
    }

    class ExitRowQualificationsDialogAdapterViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding viewDataBinding;
        private ExitRowQualificationsDialogAdapterViewHolder(View itemView) {
            super(itemView);
            // The binding is resolved once here and reused on every bind of this row view.
            viewDataBinding = DataBindingUtil.bind(itemView);
        }

        ViewDataBinding getViewDataBinding() {
            return viewDataBinding;
        }
    }
}
