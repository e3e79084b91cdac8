/*
 * Models a node in a tree of typed atoms, holding child containers and leaf atoms in separate
 * lists plus a timestamp. Both lookups scan their list in insertion order and return the first
 * child whose type matches, or null when none does, so a later child with a duplicate type is
 * never returned. toString prints the type name followed by both child lists.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContainerAtom extends Atom {
    public final ArrayList containers;
    public final ArrayList leaves;
    public final long timestamp;

    public ContainerAtom(int type, long timestamp) {
        super(type);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    public final ContainerAtom getContainer(int type) {
        ArrayList containers = this.containers;
        int size = containers.size();
        for (int index = 0; index < size; index++) {
            ContainerAtom containerAtom = (ContainerAtom) containers.get(index);
            if (containerAtom.type == type) {
                return containerAtom;
            }
        }
        return null;
    }

    public final LeafAtom getLeaf(int type) {
        ArrayList leaves = this.leaves;
        int size = leaves.size();
        for (int index = 0; index < size; index++) {
            LeafAtom leafAtom = (LeafAtom) leaves.get(index);
            if (leafAtom.type == type) {
                return leafAtom;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        String typeToString = Atom.typeToString(this.type);
        String leavesString = Arrays.toString(this.leaves.toArray());
        String containersString = Arrays.toString(this.containers.toArray());
        // The extra 22 is the length of the two labels, " leaves: " at 9 chars plus " containers:
        // " at 13, so the builder needs no resize.
        StringBuilder sb = new StringBuilder(containersString.length() + leavesString.length() + typeToString.length() + 22);
        sb.append(typeToString);
        sb.append(" leaves: ");
        sb.append(leavesString);
        sb.append(" containers: ");
        sb.append(containersString);
        return sb.toString();
    }
}
