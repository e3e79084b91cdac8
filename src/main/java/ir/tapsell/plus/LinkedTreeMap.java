/*
 * Map kept as a self-balancing AVL tree whose nodes are also entries of a circular doubly linked
 * list anchored at header. findNode is the single lookup and insertion path behind get, put,
 * remove and containsKey. removeNode and the two rotations restructure the tree, and rebalance
 * walks upward afterwards so that each node's height stays one more than its taller child's. Keys
 * are compared through their own compareTo, and null keys are refused by every public method.
 */
package ir.tapsell.plus;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Comparator;
import java.util.Set;

/**
 * Sorted map kept as an AVL tree whose nodes are also linked in insertion order.
 */
public final class LinkedTreeMap extends AbstractMap implements Serializable {
    /**
     * Default comparator. findNode compares against it by identity to decide whether keys are cast
     * to Comparable.
     */
    public static final SharedComparator NATURAL_ORDER = new SharedComparator(11);
    /**
     * Top of the tree, or null when the map is empty. replaceInParent updates it whenever a
     * rotation or removal changes the top node.
     */
    public AvlNode root;
    /**
     * Created lazily and cached by entrySet and keySet, so repeated calls return the same view.
     */
    public MapSetView entrySetView;
    public MapSetView keySetView;
    /**
     * Number of nodes. Only findNode, when it creates a node, and removeNode, when one leaves,
     * change it.
     */
    public int count;
    /**
     * Bumped on every insert, removal and clear, but not when put replaces the value of an
     * existing key.
     */
    public int modCount;
    /**
     * Sentinel of the insertion-order list. After clear, its prev and next point at itself, which
     * marks the list empty.
     */
    public final AvlNode header;
    /**
     * Set to NATURAL_ORDER by the only constructor, so findNode compares keys with their own
     * compareTo.
     */
    public final Comparator comparator;

    public LinkedTreeMap() {
        count = 0;
        modCount = 0;
        // The header holds no entry and is never placed in the tree. It only anchors the
        // insertion-order list.
        header = new AvlNode();
        comparator = NATURAL_ORDER;
    }

    /**
     * Walks from unbalanced toward the root, fixing heights and rotating where child heights
     * differ by two. A missing child counts as height 0, so a leaf has height 1.
     */
    public final void rebalance(AvlNode unbalanced, boolean insert) {
        // Each pass checks one node. The loop ends past the root, where parent is null, or at an
        // early return once nothing above can change.
        while (unbalanced != null) {
            AvlNode left = unbalanced.left;
            AvlNode right = unbalanced.right;
            int leftHeight = left != null ? left.height : 0;
            int rightHeight = right != null ? right.height : 0;
            // delta is left minus right: -2 means right-heavy, 2 left-heavy, and -1 to 1 is within
            // AVL bounds.
            int delta = leftHeight - rightHeight;
            if (delta == -2) {
                AvlNode rightLeft = right.left;
                AvlNode rightRight = right.right;
                int rightRightHeight = rightRight != null ? rightRight.height : 0;
                int rightLeftHeight = rightLeft != null ? rightLeft.height : 0;
                int rightDelta = rightLeftHeight - rightRightHeight;
                // A single left rotation is used when the right child leans right, or is balanced
                // during removal; otherwise a right-left double rotation. Example: inserting 1, 2,
                // 3 gives node 1 child heights 0 and 2 (delta -2) and node 2 a delta of -1, so
                // node 2 becomes the subtree root.
                if (rightDelta == -1 || (rightDelta == 0 && !insert)) {
                    rotateLeft(unbalanced);
                } else {
                    // Example: inserting 1, 3, 2 makes node 3 lean left (rightDelta 1). Rotating
                    // right at 3 first gives the chain 1, 2, 3, which the left rotation then
                    // balances with 2 on top.
                    rotateRight(right);
                    rotateLeft(unbalanced);
                }
                // After an insert, one rotation restores the subtree's previous height, so no
                // ancestor needs changes.
                if (insert) {
                    return;
                }
            } else if (delta != 2) {
                if (delta == 0) {
                    // During insert, equal heights mean the new node filled the shorter side and
                    // the subtree did not grow.
                    unbalanced.height = leftHeight + 1;
                    if (insert) {
                        return;
                    }
                } else {
                    // One side is taller by one. The height is updated, and on insert the subtree
                    // grew, so the walk goes on upward.
                    unbalanced.height = Math.max(leftHeight, rightHeight) + 1;
                    // During removal, a lean of one means the taller side kept its height, so
                    // ancestors are unaffected.
                    if (!insert) {
                        return;
                    }
                }
            } else {
                AvlNode leftLeft = left.left;
                AvlNode leftRight = left.right;
                int leftRightHeight = leftRight != null ? leftRight.height : 0;
                int leftLeftHeight = leftLeft != null ? leftLeft.height : 0;
                int leftDelta = leftLeftHeight - leftRightHeight;
                // Mirror of the right-heavy case: a single right rotation or a left-right double
                // rotation.
                if (leftDelta == 1 || (leftDelta == 0 && !insert)) {
                    rotateRight(unbalanced);
                } else {
                    rotateLeft(left);
                    rotateRight(unbalanced);
                }
                if (insert) {
                    return;
                }
            }
            // After a rotation, unbalanced has moved under its pivot, so its parent is the new
            // subtree root, and that root is checked next.
            unbalanced = unbalanced.parent;
        }
    }

    /**
     * Detaches node from the tree. unlink also takes it out of the insertion-order list; it is
     * false only when a node is moved within the tree and stays in the map.
     */
    public final void removeNode(AvlNode node, boolean unlink) {
        if (unlink) {
            AvlNode next = node.next;
            AvlNode prev = node.prev;
            // Splicing the neighbours together drops node from the circular list. Because of the
            // header, the list stays closed even when node was the only entry.
            next.prev = prev;
            prev.next = next;
        }
        AvlNode left = node.left;
        AvlNode right = node.right;
        AvlNode originalParent = node.parent;
        // With at most one child, that child or null takes node's place directly.
        if (left == null || right == null) {
            if (left != null) {
                replaceInParent(node, left);
                node.left = null;
            } else if (right != null) {
                replaceInParent(node, right);
                node.right = null;
            } else {
                replaceInParent(node, null);
            }
            // The old parent's subtree lost a level, so heights are fixed from there upward.
            rebalance(originalParent, false);
            this.count--;
            this.modCount++;
            return;
        }
        // Both children exist: the nearest node of the taller subtree takes this node's place.
        AvlNode adjacent;
        // Taking from the taller side removes a level where one can be spared. Example: left
        // height 2 and right height 1 picks the rightmost node of the left subtree, node's
        // in-order predecessor. A tie picks the leftmost node of the right subtree, the successor.
        if (left.height > right.height) {
            adjacent = left;
            while (true) {
                AvlNode nextRight = adjacent.right;
                if (nextRight == null) {
                    break;
                } else {
                    adjacent = nextRight;
                }
            }
        } else {
            adjacent = right;
            while (true) {
                AvlNode nextLeft = adjacent.left;
                if (nextLeft == null) {
                    break;
                } else {
                    adjacent = nextLeft;
                }
            }
        }
        // adjacent has at most one child, so this takes the simple path above. Its count decrement
        // also covers node, which is not counted again.
        removeNode(adjacent, false);
        // Children are read only now because removing adjacent may have rotated them or removed
        // node's direct child.
        AvlNode nodeLeft = node.left;
        int leftHeight = 0;
        if (nodeLeft != null) {
            leftHeight = nodeLeft.height;
            adjacent.left = nodeLeft;
            nodeLeft.parent = adjacent;
            node.left = null;
        }
        AvlNode nodeRight = node.right;
        int rightHeight = 0;
        if (nodeRight != null) {
            rightHeight = nodeRight.height;
            adjacent.right = nodeRight;
            nodeRight.parent = adjacent;
            node.right = null;
        }
        // adjacent now stands where node stood and has node's children, so its height is
        // recomputed from them.
        adjacent.height = Math.max(leftHeight, rightHeight) + 1;
        // Heights above are already correct. The nested removal rebalanced upward through node
        // while node was still in the tree, and adjacent now has the same children and height.
        replaceInParent(node, adjacent);
    }

    /**
     * Returns the node whose key compares equal. When none exists it returns null, or with create
     * inserts a node with a null value and rebalances.
     */
    public final AvlNode findNode(Object key, boolean create) {
        int comparison;
        AvlNode child;
        AvlNode created;
        Comparable comparable;
        SharedComparator naturalOrder = NATURAL_ORDER;
        Comparator comparator = this.comparator;
        AvlNode nearest = this.root;
        if (nearest != null) {
            // With natural order, a key that is not Comparable throws ClassCastException here;
            // get, remove and containsKey treat that as absent.
            if (comparator == naturalOrder) {
                comparable = (Comparable) key;
            } else {
                comparable = null;
            }
            while (true) {
                Object nodeKey = nearest.key;
                comparison = comparable != null ? comparable.compareTo(nodeKey) : comparator.compare(key, nodeKey);
                if (comparison == 0) {
                    return nearest;
                }
                // A negative comparison goes left, a positive one right. When the loop stops,
                // nearest is the parent a new key attaches to, and comparison tells which side.
                if (comparison < 0) {
                    child = nearest.left;
                } else {
                    child = nearest.right;
                }
                if (child == null) {
                    break;
                }
                nearest = child;
            }
        } else {
            // An empty tree has no parent to attach to. This assignment only gives comparison a
            // value.
            comparison = 0;
        }
        if (!create) {
            return null;
        }
        AvlNode header = this.header;
        if (nearest != null) {
            // The header and its current prev are passed so the node joins the end of the
            // insertion-order list.
            created = new AvlNode(nearest, key, header, header.prev);
            if (comparison < 0) {
                nearest.left = created;
            } else {
                nearest.right = created;
            }
            rebalance(nearest, true);
        } else if (comparator != naturalOrder || (key instanceof Comparable)) {
            AvlNode first = new AvlNode(nearest, key, header, header.prev);
            this.root = first;
            created = first;
        } else {
            throw new ClassCastException(key.getClass().getName() + " is not Comparable");
        }
        // Only a newly created node reaches this point, since a found key returned earlier. That
        // is why replacing a value changes neither count nor modCount.
        this.count++;
        this.modCount++;
        return created;
    }

    @Override
    public final Set entrySet() {
        MapSetView set = this.entrySetView;
        if (set != null) {
            return set;
        }
        // The view is created on first request and cached; 0 selects entries and 1 selects keys.
        MapSetView view = new MapSetView(this, 0);
        this.entrySetView = view;
        return view;
    }

    @Override
    public final Object get(Object key) {
        AvlNode node;
        // A null key is never looked up and gives null, as does a missing key or a key mapped to
        // null.
        if (key != null) {
            try {
                node = findNode(key, false);
            } catch (ClassCastException e) {
                node = null;
            }
        } else {
            node = null;
        }
        return node != null ? node.value : null;
    }

    @Override
    public final Set keySet() {
        MapSetView set = this.keySetView;
        if (set != null) {
            return set;
        }
        MapSetView view = new MapSetView(this, 1);
        this.keySetView = view;
        return view;
    }

    /**
     * Puts replacement into node's slot under node's parent, or makes it the root when node has no
     * parent. Children and heights are left unchanged.
     */
    public final void replaceInParent(AvlNode node, AvlNode replacement) {
        AvlNode parent = node.parent;
        // node is cut off from above first. Its own child links stay, and callers clear or reuse
        // them.
        node.parent = null;
        if (replacement != null) {
            replacement.parent = parent;
        }
        if (parent != null) {
            // Identity test: node is the left child exactly when parent.left is that object;
            // otherwise it must be the right child.
            if (parent.left == node) {
                parent.left = replacement;
            } else {
                parent.right = replacement;
            }
        } else {
            this.root = replacement;
        }
    }

    /**
     * Requires root.right. Heights are recomputed bottom-up: root first, then pivot, which now
     * holds root.
     */
    public final void rotateLeft(AvlNode root) {
        AvlNode left = root.left;
        AvlNode pivot = root.right;
        AvlNode pivotLeft = pivot.left;
        AvlNode pivotRight = pivot.right;
        // pivot's left subtree holds the keys between root and pivot, so it becomes root's right
        // subtree.
        root.right = pivotLeft;
        if (pivotLeft != null) {
            pivotLeft.parent = root;
        }
        replaceInParent(root, pivot);
        pivot.left = root;
        root.parent = pivot;
        // Example: root 1 with right child 2, whose right child is 3, ends with 2 on top. 1 gets
        // height max(0,0)+1 = 1, and 2 gets max(1,1)+1 = 2.
        root.height = Math.max(left != null ? left.height : 0, pivotLeft != null ? pivotLeft.height : 0) + 1;
        pivot.height = Math.max(root.height, pivotRight != null ? pivotRight.height : 0) + 1;
    }

    @Override
    public final Object put(Object key, Object value) {
        // Returns the previous value, or null when the key is new. Null keys are rejected.
        if (key != null) {
            // A new node starts with a null value, so the same read serves both cases. A
            // non-Comparable key throws ClassCastException from findNode because put does not
            // catch it.
            AvlNode node = findNode(key, true);
            Object previous = node.value;
            node.value = value;
            return previous;
        }
        throw new NullPointerException("key == null");
    }

    @Override
    public final Object remove(Object key) {
        AvlNode node;
        if (key != null) {
            try {
                node = findNode(key, false);
            } catch (ClassCastException e) {
                node = null;
            }
        } else {
            node = null;
        }
        if (node != null) {
            removeNode(node, true);
        }
        // node.value is still readable after removal because removeNode never clears it.
        return node != null ? node.value : null;
    }

    @Override
    public final int size() {
        // count is kept by findNode and removeNode, so no nodes are walked here.
        return this.count;
    }

    /**
     * Mirror of rotateLeft; requires root.left.
     */
    public final void rotateRight(AvlNode root) {
        AvlNode pivot = root.left;
        AvlNode right = root.right;
        AvlNode pivotLeft = pivot.left;
        AvlNode pivotRight = pivot.right;
        root.left = pivotRight;
        if (pivotRight != null) {
            pivotRight.parent = root;
        }
        replaceInParent(root, pivot);
        pivot.right = root;
        root.parent = pivot;
        // Example: root 3 with left child 2, whose left child is 1, ends with 2 on top, 3 at
        // height 1 and 2 at height 2.
        root.height = Math.max(right != null ? right.height : 0, pivotRight != null ? pivotRight.height : 0) + 1;
        pivot.height = Math.max(root.height, pivotLeft != null ? pivotLeft.height : 0) + 1;
    }

    @Override
    public final void clear() {
        // Nodes are not visited. Dropping the root and resetting the header detaches them all at
        // once.
        this.root = null;
        this.count = 0;
        this.modCount++;
        AvlNode header = this.header;
        header.prev = header;
        header.next = header;
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key or one that cannot be compared gives false. A key mapped to null gives true,
        // which a get call cannot tell apart from absence.
        if (key != null) {
            try {
                if (findNode(key, false) != null) {
                    return true;
                }
            } catch (ClassCastException e) {
            }
        }
        return false;
    }
}
