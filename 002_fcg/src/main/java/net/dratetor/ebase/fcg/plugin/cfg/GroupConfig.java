package net.dratetor.ebase.fcg.plugin.cfg;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Generator组元素
 */
public class GroupConfig {
  private String title;
  private String description;
  private List groups = new ArrayList();
  private List generatorIds = new ArrayList();

  /**
   * 返回当前组下的子组
   * @return List
   */
  public List getChildren() {
    // Returns the live list, so adding to it changes this group.
    return groups;
  }
  /**
   * 返回当前组下的GeneratorId元素
   * @return List
   */
  public List getGeneratorIds() {
    return generatorIds;
  }
  /**
   * 向组内添加一个GeneratorId
   * @param pGeneratorId
   */
  public void addGeneratorId(String pGeneratorId) {
    generatorIds.add(pGeneratorId);
  }
  /**
   * 防止结果集带有重复信息
   * @return List
   */
  public List getAllGeneratorIds() {
    // LinkedHashSet drops repeated ids but keeps first-seen order. This group comes first, then
    // each subgroup depth-first. For example, own [a,b] and child [b,c] give [a,b,c].
    final  Set result = new LinkedHashSet();
    class IDVisit {
      public void  visit(GroupConfig pGroup) {
        //添加生成器
        List  ids = pGroup.getGeneratorIds();
        result.addAll(ids);
        //递归处理子组
        List group = pGroup.getChildren();
        for (int i = 0; i < group.size(); i++) {
          // Groups must form a tree, since a group that contains itself would recurse without end.
          visit((GroupConfig)group.get(i));
        }
      }
    }
    IDVisit visit = new IDVisit();
    visit.visit(this);
    
    return  new ArrayList(result);
  }
  /**
   * 向组内添加一个子组
   * @param pGroupConfig
   */
  public void addGroupConfig(GroupConfig pGroupConfig) {
    groups.add(pGroupConfig);
  }

  /**
   * @return Returns the description.
   */
  public String getDescription() {
    return description;
  }

  /**
   * @param description
   *          The description to set.
   */
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * @return Returns the title.
   */
  public String getTitle() {
    return title;
  }

  /**
   * @param title
   *          The title to set.
   */
  public void setTitle(String title) {
    this.title = title;
  }
}
