/*
 * Checks a collection view's section and row counts against the minimum-row, maximum-row and
 * maximum-section limits held in a Validation. validate parses the counts into fields and runs the
 * checks in that order, stopping at the first failure, which also records its errorType.
 * getErrorMessage reruns the same checks on the stored counts and returns the failure text of the
 * first one that fails, so it depends on validate having been called first.
 */
package form.rules;

import com.cynorix.form.builder.model.FormCollectionViewCellControl;
import com.cynorix.form.builder.model.validation.Validation;

public class GridSizeValidator {

    private int sectionCount;
    private int rowCount;
    /**
     * Written only when a check fails, so after a passing validate it still holds the type from an
     * earlier failure, or null if there was none.
     */
    private String errorType ;

    /**
     * Returned by the three message getters; null until a check with showPopup set copies its
     * failure text in.
     */
    private String message;
    private Validation validation;

    public GridSizeValidator(Validation validation) {
        this.validation = validation;
    }


    private String getRowMaxMessage() {
        // The failure text is copied only when showPopup is true; otherwise the current value of
        // message is returned unchanged.
        if (validation.getSelectionCheckInCollectionView() != null && validation.getSelectionCheckInCollectionView().getMaxNumberOfRows() != null && validation.getSelectionCheckInCollectionView().getMaxNumberOfRows().getShowPopup()) {
            message = validation.getSelectionCheckInCollectionView().getMaxNumberOfRows().getFailureMessage();
        }
        return message;
    }

    private String getSectionMaxMessage() {
        if (validation.getSelectionCheckInCollectionView() != null && validation.getSelectionCheckInCollectionView().getMaxNumberOfSections() != null && validation.getSelectionCheckInCollectionView().getMaxNumberOfSections().getShowPopup()) {
            message = validation.getSelectionCheckInCollectionView().getMaxNumberOfSections().getFailureMessage();
        }
        return message;
    }

    private String getRowMinMessage() {
        if (validation.getSelectionCheckInCollectionView() != null && validation.getSelectionCheckInCollectionView().getMinNumberOfRows() != null && validation.getSelectionCheckInCollectionView().getMinNumberOfRows().getShowPopup()) {
            message = validation.getSelectionCheckInCollectionView().getMinNumberOfRows().getFailureMessage();
        }
        return message;
    }

    private boolean isRowMaxExceeded() {
        // Strict comparison: with a maximum of 5 rows, 5 passes and 6 fails.
        if (validation.getSelectionCheckInCollectionView() != null && validation.getSelectionCheckInCollectionView().getMaxNumberOfRows() != null &&  validation.getSelectionCheckInCollectionView().getMaxNumberOfRows().getValue() < rowCount) {
            errorType = FormCollectionViewCellControl.InlineErrorType.MAX_ROW.toString();
            return true;
        }
        return false;
    }

    private boolean isSectionMaxExceeded() {
        if (validation.getSelectionCheckInCollectionView() != null &&  validation.getSelectionCheckInCollectionView().getMaxNumberOfSections() != null && validation.getSelectionCheckInCollectionView().getMaxNumberOfSections().getValue() < sectionCount) {
            errorType = FormCollectionViewCellControl.InlineErrorType.MAX_SECTION.toString();
            return true;
        }
        return false;
    }

    private boolean isRowMinViolated() {
        // A minimum of 2 rows passes with 2 and fails with 1. A null row count becomes 0 and so
        // fails any minimum above 0.
        if (validation.getSelectionCheckInCollectionView() != null && validation.getSelectionCheckInCollectionView().getMinNumberOfRows() != null && validation.getSelectionCheckInCollectionView().getMinNumberOfRows().getValue() > rowCount) {
            errorType = FormCollectionViewCellControl.InlineErrorType.MIN_ROW.toString();
            return true;
        }
        return false;
    }

    public boolean validate(String sectionCount, String rowCount) {
        // A null count is treated as 0, and non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        this.sectionCount = sectionCount != null ? Integer.valueOf(sectionCount) : 0;
        this.rowCount = rowCount != null ? Integer.valueOf(rowCount) : 0;

        // Short-circuit order decides errorType: with too few rows and too many sections, only
        // MIN_ROW is recorded.
        return !isRowMinViolated() && !isRowMaxExceeded()
                && !isSectionMaxExceeded();
    }

    public String getErrorMessage() {
        // Uses the same order as validate, so the message matches the recorded error type.
        if (isRowMinViolated()) {
            return getRowMinMessage();
        } else if (isRowMaxExceeded()) {
            return getRowMaxMessage();
        } else if (isSectionMaxExceeded()) {
            return getSectionMaxMessage();
        }
        // An empty string means every check passed.
        return "";
    }

    public String getErrorType() {
        return errorType;
    }
}
