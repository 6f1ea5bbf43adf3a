/*
 * Stores the table grouping settings (single-level flag, separator, first level) as three child
 * attributes under a "uiConfig" extended attribute of the current project. getTableLevelSetting
 * rebuilds a LevelSetting from them or falls back to a default one, and updateTableLevelSetting
 * writes a changed setting back, creating any missing attribute along the way. TableService reads
 * the setting each time it builds the table tree.
 */
package net.dratetor.ebase.fcg.ui.service;

import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributes;
import net.dratetor.ebase.fcg.ui.FcgMain;

public class TableLevelService {
    private static final TableLevelService me = new TableLevelService();

    public static TableLevelService getInstance() {
        return me;
    }

    public void updateTableLevelSetting(LevelSetting pSetting) {
        // Equality covers all three fields, so an unchanged setting writes nothing;
        // getTableLevelSetting never returns null, but a null pSetting fails this check and then
        // throws at its first getter.
        if ( this.getTableLevelSetting().equals(pSetting))
            return;
        ExtendedAttributes attrs = FcgMain.getInstance().getProject().getExtendedAttributes();
        ExtendedAttribute uiConfigAttr = attrs.getExtendedAttribute(Constants.UICONFIG);
        if (uiConfigAttr == null) {
            // The root attribute serves only as a container, so it gets an empty value and the
            // returned instance holds the children.
            uiConfigAttr = attrs.addExtendedAttribute(new ExtendedAttribute(Constants.UICONFIG,""));
        }
        ExtendedAttribute singleLevelAttr = uiConfigAttr.getExtendedAttribute(Constants.TABLE_LEVEL_SINGLE_LEVEL);
        if (singleLevelAttr == null) {
            singleLevelAttr = uiConfigAttr.addExtendedAttribute(new ExtendedAttribute(Constants.TABLE_LEVEL_SINGLE_LEVEL,""));
        }
        // Values are stored boxed, Boolean here and Integer below, matching the types Constants
        // gives for these keys and the reads in getTableLevelSetting.
        singleLevelAttr.setValue(new Boolean(pSetting.isSingleLeve()));

        ExtendedAttribute splitAttr = uiConfigAttr.getExtendedAttribute(Constants.TABLE_LEVEL_SPLIT);
        if (splitAttr == null) {
            splitAttr = uiConfigAttr.addExtendedAttribute(new ExtendedAttribute(Constants.TABLE_LEVEL_SPLIT,""));
        }
        splitAttr.setValue(pSetting.getSplit());
        
        ExtendedAttribute firstLevelAttr = uiConfigAttr.getExtendedAttribute(Constants.TABLE_LEVEL_FIRST_LEVE);
        if (firstLevelAttr == null) {
            firstLevelAttr = uiConfigAttr.addExtendedAttribute(new ExtendedAttribute(Constants.TABLE_LEVEL_FIRST_LEVE,""));
        }
        firstLevelAttr.setValue(new Integer(pSetting.getFirstLevel()));

    }

    /**
     * Falls back to the defaults when the project has no extended attributes, no uiConfig entry
     * or not all three of its settings.
     */
    public LevelSetting getTableLevelSetting() {
        ExtendedAttributes attrs = FcgMain.getInstance().getProject().getExtendedAttributes();
        if ( attrs == null )
            return new LevelSetting();

        ExtendedAttribute uiConfigAttr = attrs.getExtendedAttribute(Constants.UICONFIG);
        if (uiConfigAttr == null) 
            return new LevelSetting();
        ExtendedAttribute singleLevelAttr = uiConfigAttr.getExtendedAttribute(Constants.TABLE_LEVEL_SINGLE_LEVEL);
        // Any one missing child discards the others, e.g. a project holding only split "-" still
        // gets the default "_" back.
        if (singleLevelAttr == null)
            return new LevelSetting();
        boolean singleLevel = singleLevelAttr.getBooleanValue();

        ExtendedAttribute splitAttr = uiConfigAttr.getExtendedAttribute(Constants.TABLE_LEVEL_SPLIT);
        if (splitAttr == null)
            return new LevelSetting();
        String split = splitAttr.getStringValue();
        
        ExtendedAttribute firstLevelAttr = uiConfigAttr.getExtendedAttribute(Constants.TABLE_LEVEL_FIRST_LEVE);
        if (firstLevelAttr == null)
            return new LevelSetting();
        int firstLevel = firstLevelAttr.getIntValue();
        
        LevelSetting result = new LevelSetting();
        result.setSingleLeve(singleLevel);
        result.setSplit(split);
        result.setFirstLevel(firstLevel);
        return result;
    }
}
