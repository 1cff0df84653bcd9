/*
 * Emits one text layout node from composable code, choosing between a plain string element, an
 * annotated element and a selectable element, and it can also queue a background text prefetch.
 * Text first packs, for each parameter, whether it changed into a flag word. It skips its body
 * when nothing changed; otherwise it checks the line limits and builds a selection controller when
 * composition locals provide a selection registrar. It then picks the modifier element and creates
 * or reuses the node, setting its measure policy, locals, modifier and key hash. Once the group
 * closes, it stores a restart lambda so that recomposition can call it again with the same
 * arguments, and TextCompat computes the same flags and forwards to Text.
 */
package app.compose

import android.os.Build
import androidx.compose.foundation.text.modifiers.SelectableTextAnnotatedStringElement
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement
import annotations.DeprecatedApi
import app.support2.FontFamily
import controller.SelectionController
import graphics.ColorProducer
import java.util.Arrays
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import node.ComposeUiNode
import platform.CompositionLocals
import preconditions.Preconditions
import runtime.Composer
import runtime.Updater
import saveable.RememberSaveable
import saving.SaverLambda
import selection.SelectionRegistrar
import selection.SelectionRegistrarLocal
import selection.TextSelectionColors
import selection.TextSelectionColorsLocal
import textlayout.TextLayoutListener
import ui.Modifier
import ui.ModifierMaterializer
import uitext.AnnotatedString
import uitext.TextLambda
import app.mappers.TextStyle
import unit.Density
import unit.LayoutDirection

/**
 * Emits a layout node for [text]. With a selection registrar present the text gets a selectable
 * element; otherwise a plain string element, or an annotated one when [annotated] is set.
 */
public fun Text(
    text: String,
    modifier: Modifier.Companion,
    style: TextStyle,
    annotated: TextLayoutListener?,
    fontSize: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    colors: ColorProducer?,
    composer: Composer,
    flags: Int
) {
    // The restart group opened here is closed by endRestartGroup near the end, and every branch in
    // between must open and close its own groups in balance.
    val composerImpl = composer.startRestartGroup(-1040751001)
    // Each parameter owns a slot of bits, in parameter order: text uses the 0x6 bits, modifier
    // 0x30, style 0x180, and so on up to colors at 0x6000000. A slot left at zero by the caller is
    // resolved by asking the composer, which sets the higher bit when the value changed and the
    // lower bit when it did not. For example, a new text string ORs in 4 and an equal one ORs in
    // 2.
    var changedFlags = flags
    if ((changedFlags and 6) == 0) {
        changedFlags = changedFlags or if (composerImpl.changed(text)) 4 else 2
    }
    if ((changedFlags and 0x30) == 0) {
        changedFlags = changedFlags or if (composerImpl.changed(modifier)) 32 else 16
    }
    if ((changedFlags and 0x180) == 0) {
        changedFlags = changedFlags or if (composerImpl.changed(style)) 256 else 128
    }
    if ((changedFlags and 0xc00) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInstance(annotated)) 2048 else 1024
    }
    if ((changedFlags and 0x6000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInt(fontSize)) 16384 else 8192
    }
    if ((changedFlags and 0x30000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedBoolean(softWrap)) 131072 else 65536
    }
    if ((changedFlags and 0x180000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInt(maxLines)) 1048576 else 524288
    }
    if ((changedFlags and 0xc00000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInt(minLines)) 8388608 else 4194304
    }
    if ((changedFlags and 0x6000000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInstance(colors)) 67108864 else 33554432
    }
    // Sets the two bits above the colors slot on every call, whatever the caller passed.
    changedFlags = changedFlags or 805306368
    // The body runs when bit 0 is set or when any slot differs from its unchanged pattern;
    // otherwise skipToGroupEnd keeps the output from the last composition.
    if (composerImpl.shouldExecute(changedFlags and 1, (changedFlags and 306783379) != 306783378)) {
        // Both limits must be at least 1 and minLines must not exceed maxLines, so minLines 3 with
        // maxLines 2 throws, and so does maxLines 0.
        if (minLines <= 0 || maxLines <= 0) {
            Preconditions.throwIllegalArgument("both minLines $minLines and maxLines $maxLines must be greater than zero")
        }
        if (minLines > maxLines) {
            Preconditions.throwIllegalArgument("minLines $minLines must be less than or equal to maxLines $maxLines")
        }

        // Stays null when no selection registrar is provided, which later selects a non-selectable
        // element.
        var sizingModifier: SelectionController? = null
        val layoutCache = composerImpl.consume(SelectionRegistrarLocal.key) as SelectionRegistrar?
        val emptyObserver = Composer.Companion.empty
        if (layoutCache != null) {
            composerImpl.startReplaceGroup(356434979)
            // The background value of the current selection colors is read here and later becomes
            // one of the keys for the remembered controller.
            val density = (composerImpl.consume(TextSelectionColorsLocal.key) as TextSelectionColors).backgroundColor
            val observer1 = SelectableIdSave(layoutCache)
            val saver = SaverLambda(2, observer1, TextLambda(2))
            // The id factory is remembered and rebuilt only when the registrar instance changes or
            // on first composition.
            val registrarChanged = composerImpl.changedInstance(layoutCache)
            var initializer = composerImpl.rememberedValue()
            if (registrarChanged || initializer === emptyObserver) {
                initializer = SelectableIdFactory(0, layoutCache)
                composerImpl.updateRememberedValue(initializer)
            }
            // The selectable id is saved across recreation through the saver and keyed on the
            // registrar, so a different registrar produces a new id. The stored value comes back
            // as a Number and is widened to Long.
            val cachedId =
                (RememberSaveable.rememberSaveable(
                    Arrays.copyOf(arrayOf<Any?>(layoutCache), 1),
                    saver,
                    initializer as () -> Any?,
                    composerImpl,
                    384,
                    0
                ) as Number).toLong()
            // Uses `or` rather than `||`, so all three change checks run on every pass and their
            // stored comparisons stay in step; a change in the id, the registrar or the background
            // value builds a new controller.
            val cacheKey = composerImpl.changedLong(cachedId) or composerImpl.changed(layoutCache) or
                composerImpl.changedLong(density)
            var cachedObserver = composerImpl.rememberedValue()
            if (cacheKey || cachedObserver === emptyObserver) {
                cachedObserver = SelectionController(cachedId, layoutCache, density)
                composerImpl.updateRememberedValue(cachedObserver)
            }
            sizingModifier = cachedObserver as SelectionController
            composerImpl.end(false)
        } else {
            // An empty group keeps the slot structure aligned when a registrar appears or
            // disappears between compositions.
            composerImpl.startReplaceGroup(356926143)
            composerImpl.end(false)
        }

        val fontFamilyResolver = composerImpl.consume(CompositionLocals.fontFamilyResolver) as FontFamily.Resolver
        // Keeps the text slot in the low 0xe bits and shifts the style slot down into 0x70. For
        // example, a changed style contributes 256, which becomes 32 here.
        val prefetchFlags = (changedFlags and 0xe) or ((changedFlags shr 3) and 0x70)
        // A prefetch is considered only when composition locals supply an executor.
        val executor = composerImpl.consume(BackgroundTextMeasurement.localExecutor) as Executor?
        if (executor != null) {
            val length = text.length
            // The prefetch also requires API 28 or later and a text length from 8 to 999
            // characters.
            if (Build.VERSION.SDK_INT >= 28 && length >= 8 && length < 1000) {
                // The processor check runs once and its result is cached in a shared static for
                // later calls.
                if (BackgroundTextMeasurement.multiCore == null) {
                    BackgroundTextMeasurement.multiCore = Runtime.getRuntime().availableProcessors() >= 4
                }
                val multiCore = BackgroundTextMeasurement.multiCore
                if (multiCore!!) {
                    composerImpl.startReplaceGroup(1254328095)
                    val layoutDirection = composerImpl.consume(CompositionLocals.layoutDirection) as LayoutDirection
                    val currentDensity = composerImpl.consume(CompositionLocals.density) as Density
                    // XOR with 0x30 turns the style slot into a value above 32 only when its state
                    // was left unresolved. In that case the composer is asked directly; a slot of
                    // exactly 32 already means the style changed.
                    val styleFlags = (prefetchFlags and 0x70) xor 0x30
                    // An executor that refuses the task throws RejectedExecutionException, which
                    // is caught so that composition goes on without a prefetch.
                    try {
                        // The text slot is tested the same way as the style slot, and the layout
                        // direction, density and font resolver checks always run. Any change
                        // rebuilds the prefetch task.
                        val taskChanged =
                            (styleFlags > 32 && composerImpl.changed(style) || (prefetchFlags and 0x30) == 32) or
                                composerImpl.changedInt(layoutDirection.ordinal) or
                                (((prefetchFlags and 0xe) xor 6) > 4 && composerImpl.changed(text) || (prefetchFlags and 6) == 4) or
                                composerImpl.changed(currentDensity) or
                                composerImpl.changedInstance(fontFamilyResolver)
                        var task = composerImpl.rememberedValue()
                        if (taskChanged || task === emptyObserver) {
                            val prefetch = TextPrefetchTask(style, layoutDirection, text, currentDensity, fontFamilyResolver)
                            composerImpl.updateRememberedValue(prefetch)
                            task = prefetch
                        }
                        // The remembered task is submitted again on every pass that reaches this
                        // point, not only when it was rebuilt.
                        executor.execute(task as Runnable)
                    } catch (e: RejectedExecutionException) {
                        // a rejected task is skipped
                    }
                    composerImpl.end(false)
                } else {
                    // All three fallback branches share one group key, so the slot layout is the
                    // same whichever condition failed.
                    composerImpl.startReplaceGroup(1255196839)
                    composerImpl.end(false)
                }
            } else {
                composerImpl.startReplaceGroup(1255196839)
                composerImpl.end(false)
            }
        } else {
            composerImpl.startReplaceGroup(1255196839)
            composerImpl.end(false)
        }

        val finalModifier: Modifier
        // With no controller and no layout listener the plain string element is enough. A listener
        // alone gives the annotated element, and a controller gives the selectable element.
        if (sizingModifier == null && annotated == null) {
            composerImpl.startReplaceGroup(357887763)
            composerImpl.end(false)
            finalModifier = TextStringSimpleElement(
                text, style, fontFamilyResolver, fontSize, softWrap, maxLines, minLines, colors
            )
        } else {
            composerImpl.startReplaceGroup(357244017)
            // The plain string is wrapped as an annotated string with no styling spans, because
            // both richer elements take that type.
            val textAnnotation = AnnotatedString(text)
            val annotatedFontResolver = composerImpl.consume(CompositionLocals.fontFamilyResolver) as FontFamily.Resolver
            finalModifier = if (sizingModifier == null) {
                TextAnnotatedStringElement(
                    textAnnotation, style, annotatedFontResolver, annotated, fontSize, softWrap, maxLines, minLines, colors
                )
            } else {
                val element = SelectableTextAnnotatedStringElement(
                    textAnnotation, style, annotatedFontResolver, annotated, fontSize, softWrap, maxLines, minLines, sizingModifier, colors
                )
                // The controller's own modifier comes before the selectable element in the chain.
                sizingModifier.modifier.then(element)
            }
            composerImpl.end(false)
        }

        val measurePolicy = TextMeasurePolicy.instance
        // The compound key hash identifies this call site's position and is written to the node
        // below.
        val hashCode = composerImpl.compoundKeyHash.hashCode()
        val materialized = ModifierMaterializer.materialize(composerImpl, finalModifier)
        val localMap = composerImpl.currentCompositionLocalMap()
        val constructor = ComposeUiNode.Companion.constructor
        // A node is created when inserting into new slots and reused otherwise; the following
        // setters then apply the current measure policy, locals and modifier to it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater.set(composerImpl, ComposeUiNode.Companion.setMeasurePolicy, measurePolicy)
        Updater.set(composerImpl, ComposeUiNode.Companion.setResolvedCompositionLocals, localMap)
        Updater.set(composerImpl, ComposeUiNode.Companion.setModifier, materialized)
        val setCompositeKeyHash = ComposeUiNode.Companion.setCompositeKeyHash
        // The key hash is pushed to the node only for a new node or when it differs from the
        // remembered hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
            composerImpl.updateRememberedValue(hashCode)
            composerImpl.applyUpdate(setCompositeKeyHash, hashCode)
        }
        // Closing with true ends the node group opened by startReusableNode.
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // A non-null scope means this call can be recomposed, and the lambda stored in it replays Text
    // with the original unmodified flags.
    val localMap2 = composerImpl.endRestartGroup()
    if (localMap2 != null) {
        localMap2.block = TextRestart(text, modifier, style, annotated, fontSize, softWrap, maxLines, minLines, colors, flags)
    }
}

/**
 * Recomputes the same per-parameter flags as Text and delegates to it inside its own restart
 * group.
 */
@DeprecatedApi
public fun TextCompat(
    text: String,
    modifier: Modifier.Companion,
    style: TextStyle,
    annotated: TextLayoutListener?,
    fontSize: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    colors: ColorProducer?,
    composer: Composer,
    flags: Int
) {
    val composerImpl = composer.startRestartGroup(-1186827822)
    var changedFlags = flags
    if ((changedFlags and 6) == 0) {
        changedFlags = changedFlags or if (composerImpl.changed(text)) 4 else 2
    }
    if ((changedFlags and 0x30) == 0) {
        changedFlags = changedFlags or if (composerImpl.changed(modifier)) 32 else 16
    }
    if ((changedFlags and 0x180) == 0) {
        changedFlags = changedFlags or if (composerImpl.changed(style)) 256 else 128
    }
    if ((changedFlags and 0xc00) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInstance(annotated)) 2048 else 1024
    }
    if ((changedFlags and 0x6000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInt(fontSize)) 16384 else 8192
    }
    if ((changedFlags and 0x30000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedBoolean(softWrap)) 131072 else 65536
    }
    if ((changedFlags and 0x180000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInt(maxLines)) 1048576 else 524288
    }
    if ((changedFlags and 0xc00000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInt(minLines)) 8388608 else 4194304
    }
    if ((changedFlags and 0x6000000) == 0) {
        changedFlags = changedFlags or if (composerImpl.changedInstance(colors)) 67108864 else 33554432
    }
    // Skips when bit 0 is clear and every slot reports its unchanged pattern.
    if (composerImpl.shouldExecute(changedFlags and 1, (changedFlags and 0x2492493) != 38347922)) {
        // The mask clears bit 0 and every bit above the colors slot before the flags are passed on
        // to Text.
        Text(text, modifier, style, annotated, fontSize, softWrap, maxLines, minLines, colors, composerImpl, changedFlags and 0xffffffe)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val localMap2 = composerImpl.endRestartGroup()
    if (localMap2 != null) {
        // Its restart lambda re-enters through TextCompat, so its own group keys stay consistent
        // on recomposition.
        localMap2.block = TextCompatRestart(text, modifier, style, annotated, fontSize, softWrap, maxLines, minLines, colors, flags)
    }
}
