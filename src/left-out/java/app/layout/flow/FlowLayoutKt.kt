/*
 * Implements the measuring side of a row or column: it reshapes packed constraints per orientation
 * and sizes a line of children so that weighted ones share what fixed ones leave.
 * measureWeightedRow stores each child's placeable into the shared placeables array and its main
 * size into a local array. It then asks the RowColumnPolicy for positions and hands the whole
 * range to placeHelper. Weight is read through extractWeightData and weightOrZero, so a child
 * without WeightData parent data counts as unweighted. The two composables here emit layout nodes,
 * one through subcomposeLayout with a remembered measure policy and one directly.
 */
package app.layout.flow

import androidx.compose.ui.layout.k_2
import androidx.compose.ui.layout.m
import callbacks.PolicyLambda
import callbacks.RecomposeLambda
import com.google.android.gms.internal.cast.x_2
import errors.Errors
import factories.DefaultFactory
import insets.InsetsData
import local.ModifierLocalKey
import measure.MeasureOutcome
import measure.Measured
import measure.subcomposeLayout
import modifiers.ModifierOps
import node.NodeOps
import platform.InspectorSettings
import runtime.NodeComposer
import ui.AlignmentValues
import ui.UiAlignment
import ui.UiModifier
import unit.ConstraintBits
import unit.ConstraintFactory
import updates.NodeUpdates
import kotlin.math.max
import kotlin.math.min

@JvmField
val zeroValue = FixedInsets(0)

@JvmField
val defaultSpec = ModifierLocalKey(DefaultFactory(12))

/**
 * A restartable composable: on recomposition it re-enters through a RecomposeLambda holding the
 * same modifier and content and the original changed bits.
 */
fun RowLayoutContent(
    modifier: UiModifier,
    alignment: UiAlignment,
    content: Function3<Any?, Any?, Any?, Any?>,
    composer: NodeComposer,
    changed: Int,
) {
    var contentAlignment = alignment
    composer.startRestartGroup(380139498)
    // When bits 1 and 2 of changed are clear, the modifier is compared, adding 4 if it changed and
    // 2 if not. 0x1b0 is always ORed in, so the mask 0x493 matches 1170 only when bit 1 and bit 10
    // are set and bit 0 is clear; for example, changed 0x402 gives dirty 0x5b2, which masks to
    // 1170.
    val dirty = (if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) or 0x1b0
    if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        // The alignment always falls back to its default value here.
        contentAlignment = AlignmentValues.start
        val boxPolicy = BoxPolicies.cached(contentAlignment, false)
        val policyChanged = composer.changed(boxPolicy)
        var measurePolicy = composer.rememberedValue()
        // The measure policy is rebuilt only when boxPolicy changes or the slot is empty. content
        // is captured but is not part of the key.
        if (policyChanged || measurePolicy === NodeComposer.Empty) {
            measurePolicy = PolicyLambda(3, boxPolicy, content)
            composer.updateRememberedValue(measurePolicy)
        }
        @Suppress("UNCHECKED_CAST")
        subcomposeLayout(modifier, measurePolicy as Function2<Any?, Any?, Any?>, composer, dirty and 0xe, 0)
    } else {
        composer.skipToGroupEnd()
    }
    // If the body was skipped, contentAlignment still holds the caller's alignment. The restart
    // lambda therefore gets either that value or AlignmentValues.start.
    val finalAlignment = contentAlignment
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = RecomposeLambda(modifier, finalAlignment, content, changed, 3)
    }
}

/**
 * Emits one layout node with EmptyBoxPolicy. It creates the node while inserting or reuses the
 * existing one, then passes the measure policy, locals and materialized modifier to x_2.I with the
 * matching NodeOps setter before closing the node with end(true).
 */
fun LayoutKeyed(modifier: UiModifier, composer: NodeComposer) {
    val measurePolicy = EmptyBoxPolicy
    val keyHash = composer.compoundKeyHash.hashCode()
    val materialized = ModifierOps.materialize(modifier, composer)
    val locals = composer.currentLocals()
    val constructor = NodeOps.constructor
    val applier = composer.applier
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(constructor)
    } else {
        composer.useNode()
    }
    x_2.I(measurePolicy, composer, NodeOps.setMeasurePolicy)
    x_2.I(locals, composer, NodeOps.setLocals)
    x_2.I(materialized, composer, NodeOps.setModifier)
    val setKeyHash = NodeOps.setKeyHash
    // The key hash is written only on insertion or when the remembered value differs from keyHash.
    if (composer.inserting || composer.rememberedValue() != keyHash) {
        NodeUpdates.setHash(keyHash, composer, keyHash, setKeyHash)
    }
    composer.end(true)
}

/**
 * Puts the main axis bounds first. Horizontal keeps width then height, and any other orientation
 * swaps the pairs; for example, a vertical request with width 10..100 and height 0..50 becomes
 * 0..50 first and 10..100 second.
 */
fun orientConstraints(constraints: Long, orientation: Orientation): Long {
    val horizontal = Orientation.Horizontal
    return ConstraintFactory.create(
        if (orientation == horizontal) ConstraintBits.minWidth(constraints) else ConstraintBits.minHeight(constraints),
        if (orientation == horizontal) ConstraintBits.maxWidth(constraints) else ConstraintBits.maxHeight(constraints),
        if (orientation == horizontal) ConstraintBits.minHeight(constraints) else ConstraintBits.minWidth(constraints),
        if (orientation == horizontal) ConstraintBits.maxHeight(constraints) else ConstraintBits.maxWidth(constraints),
    )
}

/**
 * Both maxima are kept and the first minimum always becomes 0. The minimum height is kept only
 * when bit 2 (value 4) of mask is set, so mask 4 keeps a minimum of 20 while mask 0 turns it into
 * 0.
 */
fun zeroMainAxisConstraints(constraints: Long, mask: Int): Long {
    return ConstraintFactory.create(
        0,
        ConstraintBits.maxWidth(constraints),
        if ((mask and 4) != 0) ConstraintBits.minHeight(constraints) else 0,
        ConstraintBits.maxHeight(constraints),
    )
}

/**
 * Parent data of any other type reads as null, which weightOrZero turns into weight 0.
 */
fun extractWeightData(measurable: Measured): WeightData? {
    val parentData = measurable.parentData()
    if (parentData is WeightData) {
        return parentData
    }
    return null
}

fun weightOrZero(data: WeightData?): Float {
    if (data != null) {
        return data.weight
    }
    return 0.0f
}

/**
 * Measures the children in [startIndex, endIndex): unweighted children first, then the
 * weighted ones share the remaining main axis space.
 */
fun measureWeightedRow(
    policy: RowColumnPolicy,
    mainAxisMin: Int,
    crossAxisMin: Int,
    mainAxisMax: Int,
    crossAxisMax: Int,
    arrangementSpacing: Int,
    measureScope: k_2,
    measurables: List<*>,
    placeables: Array<m?>,
    startIndex: Int,
    endIndex: Int,
    crossAxisOffset: IntArray?,
    currentLineIndex: Int,
): MeasureOutcome {
    // Widening to Long makes spacingTotal and remainder below Long arithmetic.
    val spacing = arrangementSpacing.toLong()
    val subSize = endIndex - startIndex
    // Sizes are stored at index - startIndex, so slot 0 belongs to startIndex.
    val childMainSizes = IntArray(subSize)
    var crossAxisSpace = 0
    var weightChildrenCount = 0
    var fixedSpace = 0
    var spaceAfterLastNoWeight = 0
    var totalWeight = 0.0f
    for (index in startIndex until endIndex) {
        val child = measurables[index] as Measured
        val weight = weightOrZero(extractWeightData(child))
        // Positive weights are only summed in this pass. Children with zero or negative weight are
        // measured at once against the space fixed children have used so far.
        if (weight > 0.0f) {
            totalWeight += weight
            weightChildrenCount++
        } else {
            val remaining = mainAxisMax - fixedSpace
            var placeable = placeables[index]
            // A placeable already in the array is reused without measuring again.
            if (placeable == null) {
                // An unbounded main axis stays unbounded. Otherwise the limit is the space
                // remaining, clamped to 0 once earlier children have overflowed it.
                val mainAxisLimit = if (mainAxisMax == Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else {
                    if (remaining < 0) 0 else remaining
                }
                placeable = child.measure(policy.createConstraints(0, mainAxisLimit, crossAxisMax, false))
            }
            val mainSize = policy.mainAxisSize(placeable)
            val crossSize = policy.crossAxisSize(placeable)
            childMainSizes[index - startIndex] = mainSize
            var leftover = remaining - mainSize
            if (leftover < 0) {
                leftover = 0
            }
            // Spacing after a fixed child is capped by the space left after it. With mainAxisMax
            // 100, 90 already used and a 10-wide child, nothing is left, so no spacing is added.
            spaceAfterLastNoWeight = min(arrangementSpacing, leftover)
            fixedSpace += mainSize + spaceAfterLastNoWeight
            crossAxisSpace = max(crossAxisSpace, crossSize)
            placeables[index] = placeable
        }
    }
    val weightedSpace: Int
    if (weightChildrenCount == 0) {
        // With no weighted children, the spacing counted after the last fixed child is taken back.
        fixedSpace -= spaceAfterLastNoWeight
        weightedSpace = 0
    } else {
        val spacingTotal = (weightChildrenCount - 1) * spacing
        // Free space is mainAxisMax, or mainAxisMin when the maximum is unbounded, minus the fixed
        // space and the count - 1 gaps between weighted children, floored at 0.
        var remainder = ((if (mainAxisMax != Int.MAX_VALUE) mainAxisMax else mainAxisMin) - fixedSpace) - spacingTotal
        if (remainder < 0L) {
            remainder = 0L
        }
        val weightUnitSpace = remainder / totalWeight
        // After subtracting every child's rounded share (0 for unweighted ones), remainder holds
        // the rounding error. For example, 100 over three weights of 1 gives 33.33 per unit, three
        // shares of 33 and a remainder of 1.
        for (index in startIndex until endIndex) {
            remainder -= Math.round(weightOrZero(extractWeightData(measurables[index] as Measured)) * weightUnitSpace).toLong()
        }
        var weightedMainSize = 0
        for (index in startIndex until endIndex) {
            // Only weighted children can still be null here, because the first pass stored every
            // other one. A null entry with weight at or below 0 is reported through
            // Errors.illegalArgument.
            if (placeables[index] == null) {
                val child = measurables[index] as Measured
                val data = extractWeightData(child)
                val weight = weightOrZero(data)
                if (!(weight > 0.0f)) {
                    Errors.illegalArgument("All weights <= 0 should have placeables")
                }
                // Spread the rounding remainder one pixel at a time.
                val remainderSign = java.lang.Long.signum(remainder)
                // Continuing the example, the first weighted child gets 33 + 1 = 34 and the rest
                // get 33. With 5 over two weights of 1, each share rounds to 3 and remainder is
                // -1, so the children get 2 and 3.
                val weightedSize = Math.round(weight * weightUnitSpace) + remainderSign
                remainder -= remainderSign.toLong()
                // A size pushed below 0 by the -1 adjustment is raised to 0.
                val childMainSize = max(0, weightedSize)
                // The minimum equals the computed size when fill is true or the child has no
                // WeightData, and is 0 otherwise. The size is always the maximum.
                val placeable = child.measure(
                    policy.createConstraints(
                        if ((data?.fill ?: true) && childMainSize != Int.MAX_VALUE) childMainSize else 0,
                        childMainSize,
                        crossAxisMax,
                        true,
                    ),
                )
                val mainSize = policy.mainAxisSize(placeable)
                val crossSize = policy.crossAxisSize(placeable)
                childMainSizes[index - startIndex] = mainSize
                weightedMainSize += mainSize
                crossAxisSpace = max(crossAxisSpace, crossSize)
                placeables[index] = placeable
            }
        }
        // The weighted block is the measured weighted sizes plus the gaps, clamped to at least 0
        // and then to at most the space left after fixed children. The upper clamp is applied
        // last, so it decides when that space is negative.
        var space = (weightedMainSize + spacingTotal).toInt()
        val maxSpace = mainAxisMax - fixedSpace
        if (space < 0) {
            space = 0
        }
        if (space > maxSpace) {
            space = maxSpace
        }
        weightedSpace = space
    }
    val totalMainSize = weightedSpace + fixedSpace
    // The line is never negative and never shorter than mainAxisMin. The cross size is the largest
    // child but at least crossAxisMin, with a negative crossAxisMin treated as 0.
    val mainAxisLayoutSize = max(if (totalMainSize < 0) 0 else totalMainSize, mainAxisMin)
    val crossAxisLayoutSize = max(crossAxisSpace, max(crossAxisMin, 0))
    val mainAxisPositions = IntArray(subSize)
    // Positions are computed from mainAxisLayoutSize, which can exceed the children's total when
    // mainAxisMin is larger.
    policy.populateMainAxisPositions(mainAxisLayoutSize, childMainSizes, mainAxisPositions, measureScope)
    return policy.placeHelper(
        placeables,
        measureScope,
        mainAxisPositions,
        mainAxisLayoutSize,
        crossAxisLayoutSize,
        crossAxisOffset,
        currentLineIndex,
        startIndex,
        endIndex,
    )
}

/**
 * Appends a new FillWidthElement; fillMaxHeightWeighted does the same with FillHeightElement.
 */
fun fillMaxWidthWeighted(modifier: UiModifier): UiModifier {
    val inspectorFlag = InspectorSettings.flag
    return ModifierOps.append(modifier, FillWidthElement())
}

fun fillMaxHeightWeighted(modifier: UiModifier): UiModifier {
    val inspectorFlag = InspectorSettings.flag
    return ModifierOps.append(modifier, FillHeightElement())
}

/**
 * Horizontal passes the bounds through in width-then-height order, and any other orientation swaps
 * the pairs so height comes first.
 */
fun transposeConstraints(constraints: Long, orientation: Orientation): Long {
    if (orientation == Orientation.Horizontal) {
        return ConstraintFactory.create(
            ConstraintBits.minWidth(constraints),
            ConstraintBits.maxWidth(constraints),
            ConstraintBits.minHeight(constraints),
            ConstraintBits.maxHeight(constraints),
        )
    }
    return ConstraintFactory.create(
        ConstraintBits.minHeight(constraints),
        ConstraintBits.maxHeight(constraints),
        ConstraintBits.minWidth(constraints),
        ConstraintBits.maxWidth(constraints),
    )
}

fun toRect(insets: InsetsData): InsetValues {
    return InsetValues(insets.left, insets.top, insets.right, insets.bottom)
}
