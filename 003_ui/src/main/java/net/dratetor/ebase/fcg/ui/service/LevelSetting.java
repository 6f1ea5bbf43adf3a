package net.dratetor.ebase.fcg.ui.service;

/**
 * The defaults are single level, "_" as separator and first level 1.
 */
public class LevelSetting {
    
    /**
     * 是否为单层级显示
     */
    private boolean singleLeve = true;
    
    private String split = "_";
    
    private int firstLevel = 1; 

    /**
     * @return Returns the firstLevel.
     */
    public int getFirstLevel() {
        return firstLevel;
    }

    /**
     * @param firstLevel The firstLevel to set.
     */
    public void setFirstLevel(int firstLevel) {
        this.firstLevel = firstLevel;
    }

    /**
     * @return Returns the singleLeve.
     */
    public boolean isSingleLeve() {
        return singleLeve;
    }

    /**
     * @param singleLeve The singleLeve to set.
     */
    public void setSingleLeve(boolean singleLeve) {
        this.singleLeve = singleLeve;
    }

    /**
     * @return Returns the split.
     */
    public String getSplit() {
        return split;
    }

    /**
     * @param split The split to set.
     */
    public void setSplit(String split) {
        this.split = split;
    }
    
    /**
     * Two settings are equal when all three fields match. The argument's split must not be null.
     */
    public boolean equals(Object pObj){
        if(!(pObj instanceof LevelSetting))
            return false;
        LevelSetting objSetting = (LevelSetting)pObj;
        if(objSetting.isSingleLeve()==this.isSingleLeve()&&
                objSetting.getFirstLevel()==this.getFirstLevel()&&objSetting.getSplit().equals(this.getSplit()))
            return true;
        return false;
    }
    
    
}
