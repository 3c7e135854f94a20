/*
 * Handles a choice in a location part's event list. The part is taken at dev.position minus the
 * five fixed rows, for example dev.position 7 gives parts index 2. Tapped row 0 passes true to
 * applyPartEvent, and any other row passes false.
 */
package com.sylarex.newthinker.scene;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class LinkPartDevSelectClick extends OnItemClickListenerImp {
    final LinkPartConditionDev dev;

    LinkPartDevSelectClick(LinkPartConditionDev dev) {
        this.dev = dev;
    }

    @Override
    public void onItemClick(View view, int position) {
        // parts follow five fixed rows
        dev.selectedPart = dev.parts.get(dev.position - 5);
        LinkPartConditionDev.applyPartEvent(dev, position == 0);
    }
}
