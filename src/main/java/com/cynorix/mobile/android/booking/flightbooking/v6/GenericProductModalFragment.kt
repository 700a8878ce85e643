package com.cynorix.mobile.android.booking.flightbooking.v6

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.databinding.ProductModalBinding
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.GenericProductViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.models.GPMModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ProductExperienceViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import kotlinx.coroutines.launch

/**
 * The product (compare experience) modal: loads the brands through ProductExperienceViewModel,
 * which reads "selectedIndex", "isFromFlightSearch", "fromNavigation", "productExperience" and
 * "compareExperienceBrandList" from this fragment's arguments, and pages through one
 * generic_product_fragment page per brand under a tab row of the brand names.
 */
class GenericProductModalFragment : Hilt_GenericProductModalFragment() {

    private lateinit var productExperienceViewModel: ProductExperienceViewModel

    @Composable
    override fun CreateHiltViewModel() {
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        productExperienceViewModel = hiltViewModel(viewModelStoreOwner)
    }

    @Composable
    override fun RootViewComposable() = AirlineTheme {
        val liveData = productExperienceViewModel.productExperienceUiState
        var uiState by remember { mutableStateOf(liveData.value) }
        DisposableEffect(liveData) {
            val observer = Observer<GenericProductViewState> { uiState = it }
            liveData.observe(viewLifecycleOwner, observer)
            onDispose { liveData.removeObserver(observer) }
        }
        LaunchedEffect(Unit) {
            // A view created again (e.g. after rotation) keeps the brands already loaded.
            if (liveData.value !is GenericProductViewState.Success) {
                productExperienceViewModel.callProductExperience()
            }
        }
        when (val state = uiState) {
            is GenericProductViewState.Success -> BrandPages(state.gpmModel)
            is GenericProductViewState.Error -> Box(Modifier.fillMaxSize().padding(16.dp)) {
                Text(
                    text = state.error?.errorMessage ?: stringResource(R.string.product_modal_error),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            is GenericProductViewState.Loading -> if (state.isLoading) {
                Box(Modifier.fillMaxSize()) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center), color = AirlineDimens.colors.loaderTint())
                }
            }
            null -> Unit
        }
    }

    @Composable
    private fun BrandPages(gpmModel: GPMModel) {
        val brands = gpmModel.brands
        if (brands.isEmpty()) return
        // From the flight search the page of the brand tapped opens first; otherwise the tab
        // last shown (reset by the More screen).
        val firstPage = if (productExperienceViewModel.isFromFlightSearch) gpmModel.brandIndex else LAST_TAB_POSITION
        val pagerState = rememberPagerState(initialPage = firstPage.coerceIn(0, brands.size - 1)) { brands.size }
        val scope = rememberCoroutineScope()
        LaunchedEffect(pagerState.currentPage) {
            LAST_TAB_POSITION = pagerState.currentPage
        }
        Column(Modifier.fillMaxSize()) {
            ScrollableTabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = AirlineDimens.colors.background, contentColor = AirlineDimens.colors.textColor) {
                brands.forEachIndexed { index, brand ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(brand.name ?: "") },
                        selectedContentColor = AirlineDimens.colors.textColor, unselectedContentColor = AirlineDimens.colors.secondaryTextColor
                    )
                }
            }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
                AndroidView(
                    factory = { context ->
                        DataBindingUtil.inflate<ProductModalBinding>(
                            LayoutInflater.from(context), R.layout.generic_product_fragment, null, false
                        ).root
                    },
                    update = { view ->
                        DataBindingUtil.getBinding<ProductModalBinding>(view)?.let { binding ->
                            val brand = brands[page]
                            binding.setProductModalBrandViewModel(brand)
                            // The page binding passes the brand and seat models on to their
                            // sections; the media section takes its model and image here.
                            binding.mediaInfoBinding.setMediaExperienceViewModel(brand.mediaExperience)
                            brand.mediaExperience?.imageUrl?.let { binding.mediaInfoBinding.imageView.setUrl(it) }
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

    companion object {
        /** The brand tab last shown; the More screen resets it to the first. */
        @JvmField
        var LAST_TAB_POSITION = 0
    }
}
