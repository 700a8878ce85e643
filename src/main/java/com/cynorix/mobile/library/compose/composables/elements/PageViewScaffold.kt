/*
 * Wraps a page's content in a themed Material Scaffold. Its top slot stacks an optional app bar
 * above an optional sticky header, and it also has optional bottom navigation and floating action
 * button slots. The model supplies both the dark-theme flag and the holder for the app bar's
 * state, and the bar shows only while that holder's value is non-null. A private preview builds
 * such a model in dark mode with a remembered title.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.topappbar.PrimaryTopAppBar
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import com.cynorix.mobile.library.compose.composables.elements.topappbar.defaultOverflowMenuItems
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * Every slot except content defaults to empty, and passing null for a slot leaves it blank.
 */
@Composable
fun PageViewScaffold(model: ThemedTopAppBarState = ThemedTopAppBarState(), content: @Composable () -> Unit, bottomNavigationBar: (@Composable () -> Unit)? = null, floatingActionButton: (@Composable () -> Unit)? = null, stickyHeaderContent: (@Composable () -> Unit)? = null) {
    // AirlineTheme encloses the whole Scaffold, so every slot renders under the model's dark flag.
    AirlineTheme(darkEnabled = model.darkEnabled) {
        Scaffold(
            topBar = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Setting the holder's value to null removes the bar, while a sticky header,
                    // if given, still shows.
                    model.topAppBarState.value?.let { state ->
                        PrimaryTopAppBar(state = state)
                    }
                    // The header sits inside the top slot under the bar, so the content padding
                    // clears both of them.
                    stickyHeaderContent?.invoke()
                }
            },
            bottomBar = {
                bottomNavigationBar?.invoke()
            },
            floatingActionButton = { floatingActionButton?.invoke() },
            backgroundColor = AirlineDimens.colors.backgroundColor(),
            contentColor = AirlineDimens.colors.contentColor(),
        ) { padding ->
            // The content lies between the top and bottom bars, none of it under them.
            Box(Modifier.padding(padding)) { content() }
        }
    }
}

/**
 * Previews for [PageViewScaffold] and TopAppBar.
 */
@Composable
private fun PageViewScaffoldPreview() {
    // The title is its own state holder inside TopAppBarState, so the label can change without
    // replacing the bar state.
    val label = remember { mutableStateOf<String?>("PageViewScaffold") }
    val topAppBarState = remember {
        mutableStateOf<TopAppBarState?>(
            TopAppBarState(
                title = label,
                overflowMenuItems = defaultOverflowMenuItems()
            )
        )
    }

    // The content is empty, so the preview shows only the dark bar with its default overflow
    // items.
    PageViewScaffold(
        model = ThemedTopAppBarState(darkEnabled = true, topAppBarState = topAppBarState),
        content = {})
}
