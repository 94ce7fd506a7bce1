/*
 * Shows the signed-in user's level screen. The session flow is collected into a Compose State, and
 * that State object, not a snapshot of its value, is handed down. LevelPageContent decides whether
 * anything is shown, and LevelBadge and LevelLimits each read the user again on their own. Every
 * daily limit comes from the level's band and the subscription flag, which doubles the base value,
 * and is then formatted by PlayerParams.format with a " - " prefix and a suffix. The rewards list
 * after the limits is fixed text, one levelRewards row per unlock level.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ui.compose2.PlayerParams
import app.viewmodel.MainViewModel
import entities.AuthUserInfo
import slots.NavTopBar
import ui.levelColor

/**
 * ProfileLevelPage: the signed-in user's level, the limits it gives and the rewards of each level.
 */
@Composable
fun AuthStartScreen(authUserViewModel: MainViewModel, navController: NavHostController) {
    // collectAsState without an initial value subscribes to the session state flow, so every new
    // session value recomposes the readers of this State.
    val userState = authUserViewModel.session.collectAsState()
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { NavTopBar(navController, 13) },
    ) { p0 -> LevelPageContent(userState, p0) }
}

/**
 * Scaffold body. The list shows once the user is loaded.
 */
@Composable
fun LevelPageContent(state: State<AuthUserInfo?>, p0: PaddingValues) {
    // b is a bare Modifier, used as the start of several chains. It is also the base modifier
    // given to LevelLimits' reward rows through their own b.
    val b = Modifier
    // The background fills the whole screen, so the area is painted even while the list is hidden.
    val s = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background, RectangleShape)
    Box(s, contentAlignment = Alignment.TopCenter) {
        // The list sits in its own group so that showing or hiding it when state turns
        // null or non-null replaces just this slot.
        val c2 = state
        // While the session is null, the Box holds only the background. The badge and limits are
        // composed only once a user is present.
        if (c2.value != null) {
            val s2 = b.fillMaxWidth()
            val o3 = Alignment.CenterHorizontally
            val g = Arrangement.spacedBy(30.dp)
            // The top padding adds 25dp to the scaffold's top inset so the first item
            // clears the top bar.
            val q0 = PaddingValues(0.dp, p0.calculateTopPadding() + 25.dp, 0.dp, 0.dp)
            // The padding is content padding, not a modifier, so it scrolls away with the items
            // instead of clipping them. The two items are 30dp apart.
            LazyColumn(s2, contentPadding = q0, verticalArrangement = g, horizontalAlignment = o3) {
                item { LevelBadge(c2) }
                item { LevelLimits(c2) }
            }
        }
    }
}

/**
 * Level badge on a full-width panel. The level is force-unwrapped, so a null user or a null
 * level throws a NullPointerException. The text and the shadow both take their color from that
 * level.
 */
@Composable
fun LevelBadge(state: State<AuthUserInfo?>) {
    val s = Modifier.fillMaxWidth().background(
        MaterialTheme.colorScheme.surface,
        RectangleShape,
    )
    Box(s, contentAlignment = Alignment.TopStart) {
        val c2 = state
        val value = c2.value
        // integer stays null unless a user is present. It feeds the shadow color, separately from
        // i2, which feeds the text color.
        var integer: Int? = null
        // On a null state this gives the text "null", but the force-unwrap further on
        // throws before it is ever drawn.
        val text = (value?.level).toString()
        val value1 = c2.value
        val i2: Int?
        if (value1 != null) {
            i2 = value1.level
        } else {
            i2 = null
        }
        // The text and its color come from the same level. Example: level 25 shows "25" in
        // levelColor(25).
        val color = levelColor(i2!!)
        val fontSize = (170).sp
        val value2 = c2.value
        if (value2 != null) {
            integer = value2.level
        }
        val shadowColor = levelColor(integer!!)
        // The shadow uses the level color, with no offset and a blur of 350, so it
        // glows evenly around the number.
        val shadow = Shadow(shadowColor, Offset.Zero, 350f)
        // color, fontSize and fontWeight passed directly take precedence over the style, so the
        // TextStyle here only adds the shadow.
        Text(text, color = color, fontSize = fontSize, fontWeight = FontWeight.Bold, style = TextStyle(shadow = shadow))
    }
}

/**
 * Limits and rewards list. Each limit reads the level again and treats a null user or a null
 * level as 0. A level of 0 or less, or a level above the top band, shows a limit of 0.
 */
@Composable
fun LevelLimits(state: State<AuthUserInfo?>) {
    val b = Modifier
    val s = b.fillMaxWidth().padding(horizontal = 10.dp)
    // This is a plain Column inside a single LazyColumn item, so every limit and reward row is
    // composed at once.
    Column(s, verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.Start) {
        val q = MaterialTheme.colorScheme.onBackground
        val x = (16).sp
        val e1 = FontWeight.Medium
        Text("Ваши лимиты:", color = q, fontSize = x, fontWeight = e1)
        val c2 = state
        val value = c2.value
        // i2 starts at 0 and is assigned only in the marked-moments branch further down.
        var i2 = 0
        val intValue1: Int
        val i3: Int? = value?.level
        // A missing user or level becomes 0, which takes the first branch of every band chain and
        // shows 0.
        intValue1 = if (value != null && i3 != null) i3 else 0
        val value1 = c2.value
        // sub is a nullable Boolean, and null counts as no subscription.
        val booleanValue: Boolean = if (value1 != null && value1.sub != null) value1.sub!! else false
        // Every limit is doubled while the user has the premium subscription.
        val i4 = if (booleanValue) 2 else 1
        // Example: level 25 with a subscription falls in the under-30 band, giving 2 × 4 = 8.
        // Level 5 without one gives 1 × 2 = 2.
        val s2 = PlayerParams.format(
            if (intValue1 <= 0) 0
            else if (intValue1 < 10) i4 * 2
            else if (intValue1 < 20) i4 * 3
            else if (intValue1 < 30) i4 * 4
            else if (intValue1 < 40) i4 * 5
            else if (intValue1 < 50) i4 * 6
            else if (intValue1 < 60) i4 * 7
            else if (intValue1 < 70) i4 * 8
            else if (intValue1 < 80) i4 * 9
            else if (intValue1 < 90) i4 * 10
            else 0,
            " - ",
            " комментариев в день"
        )
        // The same 80%-alpha onBackground color, at 14sp with matching line height, is repeated
        // for every limit row.
        val b2 = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f)
        val x1 = (14).sp
        val d = FontWeight.Normal
        Text(s2, color = b2, fontSize = x1, fontWeight = d, lineHeight = (14).sp)
        val value2 = c2.value
        var intValue2 = 0
        val i5: Int? = value2?.level
        intValue2 = if (value2 != null && i5 != null) i5 else 0
        val value3 = c2.value
        val booleanValue1 = if (value3 != null && value3.sub != null) value3.sub!! else false
        // i6 is a var because the branches below multiply it in place. Example: level 33 with a
        // subscription gives 2 × 4 = 8.
        var i6 = if (booleanValue1) 2 else 1
        // The same bands as the comment limit, written as branches: levels 1–9 leave
        // the base of 1 or 2 as it is, each further band of 10 multiplies it, and 90
        // or more gives 0.
        if (intValue2 <= 0) {
            // A level of 0 or less replaces the base with 0 instead of multiplying it.
            i6 = 0
        } else if (intValue2 >= 10) {
            if (intValue2 < 20) {
                i6 *= 2
            } else if (intValue2 < 30) {
                i6 *= 3
            } else if (intValue2 < 40) {
                i6 *= 4
            } else if (intValue2 < 50) {
                i6 *= 5
            } else if (intValue2 < 60) {
                i6 *= 6
            } else if (intValue2 < 70) {
                i6 *= 7
            } else if (intValue2 < 80) {
                i6 *= 8
            } else if (intValue2 < 90) {
                i6 *= 9
            } else {
                // Levels 90 and above reach this branch and also replace the base with 0.
                i6 = 0
            }
        }
        Text(PlayerParams.format(i6, " - ",
            " подборок в день"),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f), fontSize = (14).sp, fontWeight = d, lineHeight = (14).sp)
        val value4 = c2.value
        var intValue3 = 0
        val i7: Int? = value4?.level
        intValue3 = if (value4 != null && i7 != null) i7 else 0
        val value5 = c2.value
        val booleanValue2 = if (value5 != null && value5.sub != null) value5.sub!! else false
        // i8 is the multiplier for saved collections. With a subscription, level 45 shows 200
        // instead of 100.
        val i8 = if (booleanValue2) 2 else 1
        // Saved collections per day rise by 20 for each band of 10 levels. Example:
        // level 45 without boost shows 100.
        Text(PlayerParams.format(
            if (intValue3 <= 0) 0
            else if (intValue3 < 10) i8 * 20
            else if (intValue3 < 20) i8 * 40
            else if (intValue3 < 30) i8 * 60
            else if (intValue3 < 40) i8 * 80
            else if (intValue3 < 50) i8 * 100
            else if (intValue3 < 60) i8 * 120
            else if (intValue3 < 70) i8 * 140
            else if (intValue3 < 80) i8 * 160
            else if (intValue3 < 90) i8 * 180
            else 0,
            " - ",
            " сохраненных подборок в день"),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f), fontSize = (14).sp, fontWeight = d, lineHeight = (14).sp)
        val value6 = c2.value
        var intValue4 = 0
        val i9: Int? = value6?.level
        intValue4 = if (value6 != null && i9 != null) i9 else 0
        val value7 = c2.value
        val booleanValue3 = if (value7 != null && value7.sub != null) value7.sub!! else false
        // The folder bands grow unevenly: 10, 20, 50, then 100 per base for levels 30 to 39.
        val i10 = if (booleanValue3) 2 else 1
        // The folder limit only covers levels under 40. Example: level 35 with boost
        // shows 200; level 40 or more shows 0.
        Text(PlayerParams.format(
            if (intValue4 <= 0) 0
            else if (intValue4 < 10) i10 * 10
            else if (intValue4 < 20) i10 * 20
            else if (intValue4 < 30) i10 * 50
            else if (intValue4 < 40) i10 * 100
            else 0,
            " - ", " папок"),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f), fontSize = (14).sp, fontWeight = d, lineHeight = (14).sp)
        val value8 = c2.value
        var intValue5 = 0
        val i11: Int? = value8?.level
        intValue5 = if (value8 != null && i11 != null) i11 else 0
        val value9 = c2.value
        val booleanValue4 = if (value9 != null && value9.sub != null) value9.sub!! else false
        // Example: level 27 without a subscription falls in the under-30 band and shows 300. Level
        // 35 shows 500.
        val i12 = if (booleanValue4) 2 else 1
        // This limit uses bands of 5 between levels 10 and 30. Example: level 12 shows
        // 100, or 200 with boost.
        Text(PlayerParams.format(
            if (intValue5 <= 0) 0
            else if (intValue5 < 10) i12 * 50
            else if (intValue5 < 15) i12 * 100
            else if (intValue5 < 20) i12 * 150
            else if (intValue5 < 25) i12 * 200
            else if (intValue5 < 30) i12 * 300
            else if (intValue5 < 40) i12 * 500
            else 0, " - ",
            " аниме в каждой папке"),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f), fontSize = (14).sp, fontWeight = d, lineHeight = (14).sp)
        val value10 = c2.value
        var intValue6 = 0
        val i13: Int? = value10?.level
        intValue6 = if (value10 != null && i13 != null) i13 else 0
        val value11 = c2.value
        val booleanValue5 = if (value11 != null && value11.sub != null) value11.sub!! else false
        // i14 multiplies the marked-moments base in steps of 5 per band of 10 levels. Example:
        // level 47 with a subscription gives 2 × 25 = 50.
        val i14 = if (booleanValue5) 2 else 1
        // i2 stays 0 unless the level is between 1 and 89. Example: level 90 keeps i2
        // at 0, and the row shows 0.
        if (intValue6 > 0) {
            // None of these branches has a final else. Levels 90 and above match no branch and
            // leave i2 at the 0 set earlier.
            if (intValue6 < 10) {
                i2 = i14 * 5
            } else if (intValue6 < 20) {
                i2 = i14 * 10
            } else if (intValue6 < 30) {
                i2 = i14 * 15
            } else if (intValue6 < 40) {
                i2 = i14 * 20
            } else if (intValue6 < 50) {
                i2 = i14 * 25
            } else if (intValue6 < 60) {
                i2 = i14 * 30
            } else if (intValue6 < 70) {
                i2 = i14 * 35
            } else if (intValue6 < 80) {
                i2 = i14 * 40
            } else if (intValue6 < 90) {
                i2 = i14 * 45
            }
        }
        Text(PlayerParams.format(i2, " - ",
            " отмеченных моментов в день"),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f), fontSize = (14).sp, fontWeight = d, lineHeight = (14).sp)
        // After the limits, the reward rows below do not depend on the user. They show the same
        // text for every level and subscription.
        Text("Уровни и награды:", color = MaterialTheme.colorScheme.onBackground, fontSize = (16).sp, fontWeight = e1)
        // Each reward row is keyed by the level it unlocks at. Rows with only two
        // lines pass null for the other two.
        levelRewards(b, 1,
            "Возможность оставлять до 2 комментариев к аниме в день",
            "Возможность оставлять до 1 реакции на эпизод в день",
            null, null)
        levelRewards(b, 3,
            "Возможность оставлять до 1 комментария к профилям в день",
            "Возможность оставлять до 3 реакций на эпизод в день",
            null, null)
        levelRewards(b, 5,
            "Возможность добавить до 1 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 5 реакций на эпизод в день",
            null, null)
        // From level 10 on, each row passes all four lines, so four entries are listed under its
        // heading.
        levelRewards(b, 10,
            "Возможность добавить до 1 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 5 реакций на эпизод в день",
            "Возможность добавить до 2 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 10 реакций на эпизод в день")
        levelRewards(b, 20,
            "Возможность оставлять до 4 комментариев к аниме в день",
            "Возможность оставлять до 3 комментариев к профилям в день",
            "Возможность добавить до 3 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 20 реакций на эпизод в день")
        levelRewards(b, 30,
            "Возможность оставлять до 5 комментариев к аниме в день",
            "Возможность оставлять до 4 комментариев к профилям в день",
            "Возможность добавить до 4 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 30 реакций на эпизод в день")
        levelRewards(b, 40,
            "Возможность оставлять до 6 комментариев к аниме в день",
            "Возможность оставлять до 5 комментариев к профилям в день",
            "Возможность добавить до 5 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 40 реакций на эпизод в день")
        levelRewards(b, 50,
            "Возможность оставлять до 7 комментариев к аниме в день",
            "Возможность оставлять до 6 комментариев к профилям в день",
            "Возможность добавить до 6 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 50 реакций на эпизод в день")
        levelRewards(b, 60,
            "Возможность оставлять до 8 комментариев к аниме в день",
            "Возможность оставлять до 7 комментариев к профилям в день",
            "Возможность добавить до 7 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 60 реакций на эпизод в день")
        levelRewards(b, 70,
            "Возможность оставлять до 9 комментариев к аниме в день",
            "Возможность оставлять до 8 комментариев к профилям в день",
            "Возможность добавить до 8 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 70 реакций на эпизод в день")
        // Level 80 is the last row, although the limit bands above continue to level 89.
        levelRewards(b, 80,
            "Возможность оставлять до 10 комментариев к аниме в день",
            "Возможность оставлять до 10 комментариев к профилям в день",
            "Возможность добавить до 10 видео с YouTube в свой профиль (в разработке)",
            "Возможность оставлять до 80 реакций на эпизод в день")

    }
}

/**
 * One reward row, keyed by the level it unlocks at; rows with only two lines pass null for the
 * other two.
 */
@Composable
fun levelRewards(modifier: Modifier, level: Int, first: String, second: String, third: String?, fourth: String?) {
    // The caller's modifier is extended with fillMaxWidth, and each row's heading and lines are
    // spaced 5dp apart.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        // The heading uses levelColor, the same function as the badge. Example: the level 10
        // heading has the same color as a badge for a user at level 10.
        Text("Уровень " + level, color = levelColor(level), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // listOfNotNull drops the null third and fourth lines, so the rows for levels 1, 3 and 5
        // show two entries each.
        for (reward in listOfNotNull(first, second, third, fourth)) {
            Text(" - " + reward, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f), fontSize = 14.sp, lineHeight = 14.sp)
        }
    }
}
