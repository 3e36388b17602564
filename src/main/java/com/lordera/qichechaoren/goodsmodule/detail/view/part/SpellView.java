package com.lordera.qichechaoren.goodsmodule.detail.view.part;

import com.lordera.qichechaoren.goodsmodule.detail.entity.Spell;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SpellTeam;

/** The goods page's group-buy part, as the spell sheet hands a team's join to it. */
public interface SpellView {
    void checkGo(SpellTeam team, Spell spell);
}
