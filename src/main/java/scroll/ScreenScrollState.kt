package scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

/** The scroll position of a page's list, shared by its top bar and its content. */
@Composable
fun rememberScreenScrollState(): LazyListState = rememberLazyListState()
