/*
 * Turns the deserialized comparison response into the flat list of rows the table shows. Brands
 * define the columns in list order, and every row holds one cell per brand. getComparisonRows
 * starts with a top row of brand names, then walks the index sections, adding each section's
 * heading row followed by one data row per index element. Cells are filled by looking up the brand
 * id in content and then the section and element ids in that brand's map, so those ids must agree
 * across the response.
 */
package com.cynorix.mobile.android.booking.compareExperiences.viewModel;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Models the entire web service response based into a decoupled model view class.
 */

public class CompareExperiencesViewModel {
    /**
     * Sets the column order for every row; each brand id must be a key of content.
     */
    @Expose
    private List<CompareExperiencesBrand> brands;
    @Expose
    private CompareExperiencesTermsAndCondition termsAndConditions;
    /**
     * Keyed by brand id; each value maps section ids to that brand's cabin sections.
     */
    @Expose
    private HashMap<String, CompareExperiencesCabinSectionsMap> content;
    @Expose
    private List<CompareExperiencesIndexSection> sections;

    public List<CompareExperiencesBrand> getBrands() {
        return brands;
    }

    public CompareExperiencesTermsAndCondition getCompareExperiencesTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * Returns a list of row models based off the JSON response.
     */
    public List<CompareExperiencesRowBaseViewModel> getComparisonRows() {
        // Example: 3 brands and 2 sections holding 4 and 2 elements give 1 + (1 + 4) + (1 + 2) = 9
        // rows, each with 3 cells.
        List<CompareExperiencesRowBaseViewModel> rows = new ArrayList<>();

        rows.add(getTopHeaderRowViewModel());

        // The order of sections in the response decides the row order; an empty sections list
        // yields only the top row.
        for (CompareExperiencesIndexSection indexSection : sections) {
            CompareExperiencesRowBaseViewModel headerRowViewModel = getHeaderRowViewModel(indexSection);
            rows.add(headerRowViewModel);
            List<CompareExperiencesRowBaseViewModel> dataRows = getDataRowViewModels(indexSection);
            rows.addAll(dataRows);
        }
        return rows;
    }

    /**
     * Returns a list of data row view models.
     */
    private List<CompareExperiencesRowBaseViewModel> getDataRowViewModels(CompareExperiencesIndexSection indexSection) {
        List<CompareExperiencesRowBaseViewModel> dataRows = new ArrayList<>();

        // Each element becomes one row titled with its text, and its cells come from the same
        // element id looked up under every brand.
        for (CompareExperiencesIndexElement element : indexSection.getElements()) {
            List<CompareExperiencesCellBaseViewModel> cabinSpecificData = getCabinSpecificRowCells(indexSection.getId(), element.getId());
            CompareExperiencesRowBaseViewModel elementRow = new CompareExperiencesElementRowViewModel(element.getText(), cabinSpecificData);
            dataRows.add(elementRow);
        }
        return dataRows;
    }

    /**
     * Returns header row model for a section.
     */
    @NonNull
    private CompareExperiencesRowBaseViewModel getHeaderRowViewModel(CompareExperiencesIndexSection indexSection) {
        // The section header becomes the row title, a divider is shown, and the cells carry only
        // each brand's icon data for this section.
        List<CompareExperiencesCellBaseViewModel> headerCells = getCabinHeaderCells(indexSection.getId());
        return new CompareExperiencesHeaderRowViewModel(indexSection.getHeader(), headerCells, true);
    }

    /**
     * Returns all the top header cells in a row available in the json.
     * There will always be same number of headers as the brands count.
     */
    @NonNull
    private List<CompareExperiencesCellBaseViewModel> getTopCabinHeaderCells() {
        List<CompareExperiencesCellBaseViewModel> topHeaderViewModels = new ArrayList<>();

        for (CompareExperiencesBrand brand : brands) {
            String headerText = brand.getText();
            topHeaderViewModels.add(new CompareExperiencesTopHeaderCellViewModel(headerText, brand.getDescription()));
        }
        return topHeaderViewModels;
    }

    /**
     * Returns a list of header cell view models for a particular section.
     * @param sectionId section identifier to fetch apt cells
     * @return returns a list of header cell view models.
     */
    @NonNull
    private List<CompareExperiencesCellBaseViewModel> getCabinHeaderCells(String sectionId) {
        List<CompareExperiencesCellBaseViewModel> cabinHeaderCells = new ArrayList<>();
        for (CompareExperiencesBrand brand : brands) {
            String brandId = brand.getId();
            // Both lookups expect brandId to be in content and sectionId to be in that brand's
            // map.
            boolean isShowIcon = content.get(brandId).isShowIconForCabinHeader(sectionId);
            List<Icon> imageUrl = content.get(brandId).getIcons(sectionId);
            CompareExperiencesCellBaseViewModel cabinHeaderViewModel = new CompareExperiencesHeaderCellViewModel("", isShowIcon, imageUrl);
            cabinHeaderCells.add(cabinHeaderViewModel);
        }
        return cabinHeaderCells;
    }

    @NonNull
    private List<CompareExperiencesCellBaseViewModel> getCabinSpecificRowCells(String sectionId, String elementId) {
        List<CompareExperiencesCellBaseViewModel> cabinViewModels = new ArrayList<>();

        for (CompareExperiencesBrand brand : brands) {
            CompareExperiencesCellBaseViewModel cabinCellViewModel;
            // These defaults describe an empty cell (blank text and disclaimer, no icon, an empty
            // icon list), used when the brand has no entry for this element.
            String cellText = "";
            String disclaimer = "";
            boolean showIcon = false;
            List<Icon> imageUrl = new ArrayList<>();

            // Only the element may be missing; the brand and section lookups are dereferenced
            // directly, so they must resolve.
            Optional<CompareExperiencesCabinElement> cabinCell = content.get(brand.getId()).getCabinCell(sectionId, elementId);
            if (cabinCell.isPresent()){
                CompareExperiencesCabinElement cellModel = cabinCell.get();
                cellText = cellModel.getText();
                disclaimer = cellModel.getDisclaimer();
                showIcon = cellModel.isDisplayIcon();
                imageUrl = cellModel.getMobileIcons();
            }

            // Every brand yields a cell, whether or not it has data, so the row's cells stay
            // aligned with the top header columns.
            cabinCellViewModel = new CompareExperiencesElementCellViewModel(cellText, disclaimer, showIcon, imageUrl);

            cabinViewModels.add(cabinCellViewModel);
        }
        return cabinViewModels;
    }

    @NonNull
    private CompareExperiencesRowBaseViewModel getTopHeaderRowViewModel() {
        List<CompareExperiencesCellBaseViewModel> topHeaderCellViewModels = getTopCabinHeaderCells();
        // Uses the single-argument constructor, which gives an empty title and no divider, unlike
        // the section heading rows.
        return new CompareExperiencesHeaderRowViewModel(topHeaderCellViewModels);
    }
}
