/*
 * Turns each emitted pair of course progress and User into the value of the view model's uiState.
 * A null User, or no block with a non-empty format, publishes UiState.Empty. Otherwise, blocks
 * whose format is listed as a module key in the progress, and that are graded, are grouped by
 * format and ordered by that key list. Two more results come from every block with a format: a
 * completed-of-total summary, and a map from block id to the display name of its first linking
 * block. All of this is published as CourseData.
 */
package app.course2;

import app.course.model.Block;

import coursedata.CourseProgress;
import coursedata.ModuleEntry;
import coursedata.ModuleList;
import coursedata.ProgressSummary;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import user.repository.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResultsCollector implements FlowCollector {
    public final CourseViewModel viewModel;

    public ResultsCollector(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Pair pair = (Pair) value;
        MutableStateFlow uiState = viewModel.uiState;
        CourseProgress progress = (CourseProgress) pair.getFirst();
        User course = (User) pair.getSecond();
        // A null User means there is nothing to show, so the else branch sets Empty.
        if (course != null) {
            Iterable allItems = (Iterable) course.getBlocks();
            // only items that belong to a module
            ArrayList withModule = new ArrayList<>();
            Iterator iterator = allItems.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                String key = null;
                if (!hasNext) {
                    break;
                }
                Object next = iterator.next();
                key = ((Block) next).getFormat();
                // Blocks with a null or empty format are dropped here. They are left out of the
                // summary and the parent map, but remain candidates as parents.
                if (key != null && key.length() != 0) {
                    withModule.add(next);
                }
            }
            if (withModule.isEmpty()) {
                uiState.setValue(UiState.Empty.INSTANCE);
            } else {
                // When modules or its entries are null, the key list is empty. No block then
                // passes the filter below, and the result is CourseData with an empty sorted map
                // rather than Empty.
                ModuleList modules = progress.getModules();
                List entries;
                Object moduleKeys;
                if (modules != null && (entries = modules.entries) != null) {
                    Iterable entryIterable = (Iterable) entries;
                    ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entryIterable, 10));
                    moduleKeys = keys;
                    for (ModuleEntry entry : (Iterable<ModuleEntry>) entryIterable) {
                        keys.add(entry.key);
                    }
                } else {
                    moduleKeys = CollectionsKt.emptyList();
                }
                // keep items whose module is listed in the progress
                ArrayList known = new ArrayList<>();
                int size = withModule.size();
                int i = 0;
                while (i < size) {
                    Object next = withModule.get(i);
                    i++;
                    Block item = (Block) next;
                    Iterable keyIterable = (Iterable) moduleKeys;
                    String module = item.getFormat();
                    // Matches by equals against the progress keys. A block whose format is not
                    // listed is dropped from the groups but still counted in the summary.
                    if (CollectionsKt.contains(keyIterable, module)) {
                        known.add(next);
                    }
                }
                ArrayList active = new ArrayList<>();
                int knownSize = known.size();
                int j = 0;
                while (j < knownSize) {
                    Object next = known.get(j);
                    j++;
                    // Only graded blocks reach the grouping; ungraded ones still count toward the
                    // summary.
                    if (((Block) next).getGraded()) {
                        active.add(next);
                    }
                }
                // group by module key
                LinkedHashMap grouped = new LinkedHashMap<>();
                int activeSize = active.size();
                int k = 0;
                while (k < activeSize) {
                    Object next = active.get(k);
                    k++;
                    String key = ((Block) next).getFormat();
                    if (key == null) {
                        key = "";
                    }
                    Object group = grouped.get(key);
                    if (group == null) {
                        group = new ArrayList<>();
                        grouped.put(key, group);
                    }
                    ((List) group).add(next);
                }
                // modules sorted in the order given by the progress
                List order = (List) moduleKeys;
                // Orders groups by each key's first position in the progress list. For example,
                // keys [m2, m1] put the m2 group before the m1 group. indexOf is a linear scan for
                // every comparison.
                Comparator comparator = Comparator.comparingInt(order::indexOf);
                // The TreeMap treats keys with the same index as the same key. Every grouped key
                // passed the contains check, so each has its own first index.
                TreeMap sorted = new TreeMap<>(comparator);
                sorted.putAll(grouped);
                int completed;
                if (withModule.isEmpty()) {
                    completed = 0;
                } else {
                    int total = withModule.size();
                    completed = 0;
                    int m = 0;
                    while (m < total) {
                        Object next = withModule.get(m);
                        m++;
                        // Counts isCompleted over all blocks with a format, whether graded or not.
                        // The count throws through throwCountOverflow if it would pass
                        // Integer.MAX_VALUE.
                        if (((Block) next).isCompleted() && ++completed < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                int total = withModule.size();
                // For example, 5 blocks with a format, 2 of them completed, give
                // ProgressSummary(2, 5).
                ProgressSummary summary = new ProgressSummary(completed, total);
                // item id -> label of the first item that links to it
                LinkedHashMap parents = new LinkedHashMap<>();
                int count = withModule.size();
                int index = 0;
                while (index < count) {
                    Object next = withModule.get(index);
                    index++;
                    Block item = (Block) next;
                    String id = item.getId();
                    // Rescans every block of the User in its iteration order, so the first block
                    // whose descendants contain the id wins. Each lookup is linear, making the
                    // whole map quadratic in the block count.
                    Iterator candidates = allItems.iterator();
                    Object candidate;
                    do {
                        if (!candidates.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = candidates.next();
                    } while (!((Block) candidate).getDescendants().contains(id));
                    Block parent = (Block) candidate;
                    // A block that no other block lists among its descendants gets no entry in the
                    // map.
                    if (parent != null) {
                        parents.put(item.getId(), parent.getDisplayName());
                    }
                }
                uiState.setValue(new CourseData(sorted, progress, summary, parents));
            }
        } else {
            uiState.setValue(UiState.Empty.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
