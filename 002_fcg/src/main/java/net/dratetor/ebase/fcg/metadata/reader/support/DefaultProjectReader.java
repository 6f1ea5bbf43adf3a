/*
 * Turns a project XML document, read from a character stream, into a Project object graph. read
 * parses the text with XMLHelper and then fills the Project in a fixed order: its own fields, then
 * project-level extended attributes, then the entity model, then the business model. Each build
 * method walks one element subtree. It either creates new model objects or resolves "ref"
 * attributes against objects that an earlier step already registered, so the steps inside the
 * entity model and inside each style must keep their order. Extended attributes at every level go
 * through one recursive helper. Numeric text is parsed with the standard Java parsers, and their
 * exceptions are not caught.
 */
package net.dratetor.ebase.fcg.metadata.reader.support;

import java.awt.Color;
import java.io.Reader;
import java.util.Iterator;

import net.dratetor.ebase.fcg.metadata.BusinessModel;
import net.dratetor.ebase.fcg.metadata.Column;
import net.dratetor.ebase.fcg.metadata.Domain;
import net.dratetor.ebase.fcg.metadata.EntityModel;
import net.dratetor.ebase.fcg.metadata.ExtendedAttribute;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributeContainer;
import net.dratetor.ebase.fcg.metadata.ExtendedAttributes;
import net.dratetor.ebase.fcg.metadata.Key;
import net.dratetor.ebase.fcg.metadata.Module;
import net.dratetor.ebase.fcg.metadata.ModuleSymbol;
import net.dratetor.ebase.fcg.metadata.Multiplicity;
import net.dratetor.ebase.fcg.metadata.OpenProjectException;
import net.dratetor.ebase.fcg.metadata.Plugin;
import net.dratetor.ebase.fcg.metadata.PrimaryKey;
import net.dratetor.ebase.fcg.metadata.Project;
import net.dratetor.ebase.fcg.metadata.Reference;
import net.dratetor.ebase.fcg.metadata.ReferenceJoin;
import net.dratetor.ebase.fcg.metadata.ReferenceSymbol;
import net.dratetor.ebase.fcg.metadata.Style;
import net.dratetor.ebase.fcg.metadata.Table;
import net.dratetor.ebase.fcg.metadata.TableSymbol;
import net.dratetor.ebase.fcg.metadata.User;
import net.dratetor.ebase.fcg.metadata.reader.ProjectReader;
import net.dratetor.ebase.fcg.util.Assert;
import net.dratetor.ebase.fcg.util.XMLHelper;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * The logger is the only field, so each read call builds a fresh Project and keeps nothing between
 * calls.
 */
public class DefaultProjectReader implements ProjectReader {

	private final Log log = LogFactory.getLog(DefaultProjectReader.class);

	/**
	 * A parse failure is wrapped in OpenProjectException with the cause kept. Errors raised later
	 * by the build steps, such as NumberFormatException from number parsing, are not wrapped and
	 * reach the caller as they are.
	 */
	public Project read(Reader pReader) {
		Document doc = null;
		try {
			doc = XMLHelper.getDocument(pReader);
		} catch (DocumentException ex) {
			final String MSG="读取项目文件失败";
			throw new OpenProjectException("读取项目文件失败", ex);
		}
		Element rootElm = doc.getRootElement();
		Project prj = new Project();
		buildProjec(rootElm, prj);
		buildExtendedAttributes(rootElm, prj);
		buildEntityModel(rootElm, prj);
		buildBusinessModel(rootElm, prj);

		return prj;
	}

	/**
	 * prjId is taken from an attribute of the root element, while name and version come from the
	 * text of child elements.
	 */
	private void buildProjec(Element pRootElm, Project pPrj) {
		String prjId = XMLHelper.getAttributeValue(pRootElm, "prjId");
		pPrj.setProjectId(prjId);
		pPrj.setName(XMLHelper.getChildElementValue(pRootElm, "name"));
		pPrj.setVersion(XMLHelper.getChildElementValue(pRootElm, "version"));
	}

	/**
	 * setProject runs before the presence check, so the model's link back to the project is set
	 * even when the document has no businessModel element and the model stays empty.
	 */
	private void buildBusinessModel(Element pRootElm, Project pPrj) {
		BusinessModel businessModel = pPrj.getBusinessModel();
		businessModel.setProject(pPrj);
		Element businessModelElm = XMLHelper.getChildElement(pRootElm, "businessModel");
		if (businessModelElm == null) {
			return;
		}
		Element extendedAttributesElm = XMLHelper.getChildElement(businessModelElm, "extendedAttributes");
		if (extendedAttributesElm != null) {
			ExtendedAttributes extendedAttributes = businessModel.getExtendedAttributes();
			addExtenedAttribute(extendedAttributesElm, extendedAttributes);
		}
		Element pluginsElm = XMLHelper.getChildElement(businessModelElm, "plugins");
		if (pluginsElm != null) {
			buildPlugins(pluginsElm, businessModel);
		}
	}

	/**
	 * Each plugin is added to the model before its extended attributes and styles are read. Styles
	 * are attached directly to the plugin object, so this level needs no lookup by oid.
	 */
	private void buildPlugins(Element pPluginsElm, BusinessModel pBusinessMode) {
		Element[] pluginElms = XMLHelper.getChildrenElment(pPluginsElm, "plugin");
		for (int i = 0; i < pluginElms.length; i++) {
			Element plginElm = pluginElms[i];
			String oid = XMLHelper.getAttributeValue(plginElm, "oid");
			String version = XMLHelper.getChildElementValue(plginElm, "version");
			String name = XMLHelper.getChildElementValue(plginElm, "name");
			String description = XMLHelper.getChildElementValue(plginElm, "description");
			String fromPluginID = XMLHelper.getChildElementValue(plginElm, "fromPluginID");
			String fromPluginVersion = XMLHelper.getChildElementValue(plginElm, "fromPluginVersion");
			Plugin plugin = new Plugin();
			plugin.setOid(oid);
			plugin.setVersion(version);
			plugin.setName(name);
			plugin.setDescription(description);
			plugin.setFromPluginID(fromPluginID);
			plugin.setFromPluginVersion(fromPluginVersion);
			pBusinessMode.addPlugin(plugin);
			Element extendedAttributesElm = XMLHelper.getChildElement(plginElm, "extendedAttributes");
			if (extendedAttributesElm != null) {
				ExtendedAttributes extendedAttributes = plugin.getExtendedAttributes();
				addExtenedAttribute(extendedAttributesElm, extendedAttributes);
			}
			Element stylesElm = XMLHelper.getChildElement(plginElm, "styles");
			if (stylesElm != null) {
				buildStyles(stylesElm, plugin);
			}
		}
	}

	/**
	 * Within each style, modules are built before moduleSymbols because buildModuleSymbols finds
	 * its module through pStyle.getModule; swapping these steps would leave symbols without their
	 * modules. The lookup is per style, so a symbol can only point at a module of the same style.
	 */
	private void buildStyles(Element pStylesElm, Plugin pPlugin) {
		Element[] styleElms = XMLHelper.getChildrenElment(pStylesElm, "style");
		for (int i = 0; i < styleElms.length; i++) {
			Element styleElm = styleElms[i];
			Style style = new Style();
			String oid = XMLHelper.getAttributeValue(styleElm, "oid");
			String name = XMLHelper.getChildElementValue(styleElm, "name");
			String description = XMLHelper.getChildElementValue(styleElm, "description");
			style.setOid(oid);
			style.setName(name);
			style.setDescription(description);
			pPlugin.addStyle(style);
			Element extendedAttributesElm = XMLHelper.getChildElement(styleElm, "extendedAttributes");
			if (extendedAttributesElm != null) {
				ExtendedAttributes extendedAttributes = style.getExtendedAttributes();
				addExtenedAttribute(extendedAttributesElm, extendedAttributes);
			}
			Element modulesElm = XMLHelper.getChildElement(styleElm, "modules");
			if (modulesElm != null) {
				Element[] moduleElms = XMLHelper.getChildrenElment(modulesElm, "module");
				for (int j = 0; j < moduleElms.length; j++) {
					Element moduleElm = moduleElms[j];
					buildModule(moduleElm, style);
				}
			}
			Element moduleSymbolsElm = XMLHelper.getChildElement(styleElm, "moduleSymbols");
			if (moduleSymbolsElm != null) {
				buildModuleSymbols(moduleSymbolsElm, style);
			}
		}
	}

	/**
	 * The child sections are read in dependency order. Domains come before columns, because a
	 * column resolves its domain ref. Columns and users come before tables, which list column refs
	 * and an owner ref. Tables come before references, and both references and table symbols come
	 * before reference symbols. Each section is optional, and a missing one is skipped.
	 */
	private void buildEntityModel(Element pRootElm, Project pPrj) {
		EntityModel entityModel = pPrj.getEntityModel();
		entityModel.setProject(pPrj);
		Element entityModelsElm = XMLHelper.getChildElement(pRootElm, "entityModel");
		if (entityModelsElm == null) {
			return;
		}
		Element extendedAttributesElm = XMLHelper.getChildElement(entityModelsElm, "extendedAttributes");
		if (extendedAttributesElm != null) {
			ExtendedAttributes extendedAttributes = entityModel.getExtendedAttributes();
			addExtenedAttribute(extendedAttributesElm, extendedAttributes);
		}

		Element usersElm = XMLHelper.getChildElement(entityModelsElm, "users");
		if (usersElm != null) {
			buildUsers(usersElm, entityModel);
		}
		Element domainsElm = XMLHelper.getChildElement(entityModelsElm, "domains");
		if (domainsElm != null) {
			buildDomain(domainsElm, entityModel);
		}
		Element columnsElm = XMLHelper.getChildElement(entityModelsElm, "columns");
		if (columnsElm != null) {
			buildColumns(columnsElm, entityModel);
		}
		Element tablesElm = XMLHelper.getChildElement(entityModelsElm, "tables");
		if (tablesElm != null) {
			buildTables(tablesElm, entityModel);
		}
		Element refsElm = XMLHelper.getChildElement(entityModelsElm, "references");
		if (refsElm != null) {
			buildRefs(refsElm, entityModel);
		}
		Element tableSymbolsElm = XMLHelper.getChildElement(entityModelsElm, "tableSymbols");
		if (tableSymbolsElm != null) {
			buildTableSymbols(tableSymbolsElm, entityModel);
		}
		Element refSymbolsElm = XMLHelper.getChildElement(entityModelsElm, "referenceSymbols");
		if (refSymbolsElm != null) {
			buildRefSymbol(refSymbolsElm, entityModel);
		}
	}

	private void buildDomain(Element pDomainsElm, EntityModel pEntityModel) {
		Element[] domainElms = XMLHelper.getChildrenElment(pDomainsElm, "domain");
		for (int i = 0; i < domainElms.length; i++) {
			Element domainElm = domainElms[i];
			String oid = XMLHelper.getAttributeValue(domainElm, "oid");
			String code = XMLHelper.getChildElementValue(domainElm, "code");
			String name = XMLHelper.getChildElementValue(domainElm, "name");
			String remark = XMLHelper.getChildElementValue(domainElm, "remark");
			String type = XMLHelper.getChildElementValue(domainElm, "type");
			String len = XMLHelper.getChildElementValue(domainElm, "len");
			String precision = XMLHelper.getChildElementValue(domainElm, "precision");
			String undefined = XMLHelper.getChildElementValue(domainElm, "undefined");
			Domain domain = new Domain();
			domain.setOid(oid);
			domain.setCode(code);
			domain.setName(name);
			domain.setRemark(remark);
			domain.setType(type);
			// len and precision are parsed only when non-empty, so absent values leave the
			// Domain's defaults. Text such as "10" becomes 10, while non-numeric or padded text
			// such as " 10" throws NumberFormatException out of read.
			if (!StringUtils.isEmpty(len)) {
				domain.setLen(Integer.parseInt(len));
			}
			// Boolean.valueOf yields true only for "true" in any letter case; "yes" or "1" become
			// false.
			if (!StringUtils.isEmpty(undefined)) {
				domain.setUndefined(Boolean.valueOf(undefined));
			}
			if (!StringUtils.isEmpty(precision)) {
				domain.setPrecision(Integer.parseInt(precision));
			}
			pEntityModel.addDomain(domain);
		}
	}

	/**
	 * Copies each user's child texts verbatim, password included, and registers the user so that
	 * buildTables can later resolve a table's owner ref.
	 */
	private void buildUsers(Element pUsersElm, EntityModel pEntityModel) {
		Element[] userElms = XMLHelper.getChildrenElment(pUsersElm, "user");
		for (int i = 0; i < userElms.length; i++) {
			Element userElm = userElms[i];
			String oid = XMLHelper.getAttributeValue(userElm, "oid");
			String code = XMLHelper.getChildElementValue(userElm, "code");
			String name = XMLHelper.getChildElementValue(userElm, "name");
			String password = XMLHelper.getChildElementValue(userElm, "password");
			String remark = XMLHelper.getChildElementValue(userElm, "remark");
			User user = new User();
			user.setOid(oid);
			user.setCode(code);
			user.setName(name);
			user.setPassword(password);
			user.setRemark(remark);
			pEntityModel.addUser(user);
		}
	}

	/**
	 * Unlike domains and columns, every numeric child here is parsed with no emptiness check. Each
	 * symbol must therefore carry lineColor, lineWidth, fillColor, x and y as parseable text.
	 */
	private void buildModuleSymbols(Element pModuleSymbolsElm, Style pStyle) {
		Element[] moduleSymbols = XMLHelper.getChildrenElment(pModuleSymbolsElm, "moduleSymbol");
		for (int i = 0; i < moduleSymbols.length; i++) {
			Element moduleSymbolElm = moduleSymbols[i];
			String oid = XMLHelper.getAttributeValue(moduleSymbolElm, "oid");
			String lineColor = XMLHelper.getChildElementValue(moduleSymbolElm, "lineColor");
			String lineWidth = XMLHelper.getChildElementValue(moduleSymbolElm, "lineWidth");
			String fillColor = XMLHelper.getChildElementValue(moduleSymbolElm, "fillColor");
			String x = XMLHelper.getChildElementValue(moduleSymbolElm, "x");
			String y = XMLHelper.getChildElementValue(moduleSymbolElm, "y");
			Element moduleElm = XMLHelper.getChildElement(moduleSymbolElm, "module");
			String moduleOid = XMLHelper.getAttributeValue(moduleElm, "ref");
			Module module = pStyle.getModule(moduleOid);
			ModuleSymbol moduleSymbol = new ModuleSymbol();
			moduleSymbol.setOid(oid);
			// A color is stored as a decimal integer whose low 24 bits are RGB, with alpha fixed
			// at 255. For example, 16711680 (0xFF0000) gives pure red and 255 gives pure blue.
			moduleSymbol.setFillColor(new Color(Integer.parseInt(fillColor)));
			moduleSymbol.setLineColor(new Color(Integer.parseInt(lineColor)));
			moduleSymbol.setLineWidth(Double.parseDouble(lineWidth));
			moduleSymbol.setX(Double.parseDouble(x));
			moduleSymbol.setY(Double.parseDouble(y));
			moduleSymbol.setModule(module);
			pStyle.addModuleSymbol(moduleSymbol);
		}
	}

	/**
	 * Table symbols resolve their table through the entity model, so buildTables must already have
	 * run. They are registered so that buildRefSymbol can find them by oid.
	 */
	private void buildTableSymbols(Element pTableSymbolsElm, EntityModel pEntityModel) {
		Element[] tableSymbols = XMLHelper.getChildrenElment(pTableSymbolsElm, "tableSymbol");
		for (int i = 0; i < tableSymbols.length; i++) {
			Element tableSymbolElm = tableSymbols[i];
			String oid = XMLHelper.getAttributeValue(tableSymbolElm, "oid");
			String lineColor = XMLHelper.getChildElementValue(tableSymbolElm, "lineColor");
			String lineWidth = XMLHelper.getChildElementValue(tableSymbolElm, "lineWidth");
			String fillColor = XMLHelper.getChildElementValue(tableSymbolElm, "fillColor");
			String x = XMLHelper.getChildElementValue(tableSymbolElm, "x");
			String y = XMLHelper.getChildElementValue(tableSymbolElm, "y");
			Element tableElm = XMLHelper.getChildElement(tableSymbolElm, "table");
			String tableOid = XMLHelper.getAttributeValue(tableElm, "ref");
			Table table = pEntityModel.getTable(tableOid);
			TableSymbol tableSymbol = new TableSymbol();
			tableSymbol.setOid(oid);
			tableSymbol.setFillColor(new Color(Integer.parseInt(fillColor)));
			tableSymbol.setLineColor(new Color(Integer.parseInt(lineColor)));
			tableSymbol.setLineWidth(Double.parseDouble(lineWidth));
			tableSymbol.setX(Double.parseDouble(x));
			tableSymbol.setY(Double.parseDouble(y));
			tableSymbol.setTable(table);
			pEntityModel.addTableSymbol(tableSymbol);
		}
	}

	/**
	 * Resolves three refs: both ends against the table symbols registered by buildTableSymbols,
	 * and the reference against those registered by buildRefs.
	 */
	private void buildRefSymbol(Element pRefSymbolsElm, EntityModel pEntityModel) {
		Element[] refSymbols = XMLHelper.getChildrenElment(pRefSymbolsElm, "referenceSymbol");
		for (int i = 0; i < refSymbols.length; i++) {
			Element refSymbolElm = refSymbols[i];
			String oid = XMLHelper.getAttributeValue(refSymbolElm, "oid");
			String lineColor = XMLHelper.getChildElementValue(refSymbolElm, "lineColor");
			String lineWidth = XMLHelper.getChildElementValue(refSymbolElm, "lineWidth");
			String arrowStyle = XMLHelper.getChildElementValue(refSymbolElm, "arrowStyle");
			Element parentTableSymbolElm = XMLHelper.getChildElement(refSymbolElm, "parentTableSymbol");
			String parentTableSymbolOid = XMLHelper.getAttributeValue(parentTableSymbolElm, "ref");
			Element childTableSymbolElm = XMLHelper.getChildElement(refSymbolElm, "childTableSymbol");
			String childTableSymbolOid = XMLHelper.getAttributeValue(childTableSymbolElm, "ref");
			Element refElm = XMLHelper.getChildElement(refSymbolElm, "reference");
			String refId = XMLHelper.getAttributeValue(refElm, "ref");
			TableSymbol parentTableSymbol = pEntityModel.getTableSymbol(parentTableSymbolOid);
			TableSymbol childTableSymbol = pEntityModel.getTableSymbol(childTableSymbolOid);
			Reference ref = pEntityModel.getReference(refId);
			ReferenceSymbol refSymbol = new ReferenceSymbol();
			refSymbol.setOid(oid);
			refSymbol.setLineColor(new Color(Integer.parseInt(lineColor)));
			refSymbol.setLineWidth(Double.parseDouble(lineWidth));
			// arrowStyle is parsed as an int with no emptiness check, so it must be present for
			// every reference symbol.
			refSymbol.setArrowStyle(Integer.parseInt(arrowStyle));
			refSymbol.setReference(ref);
			refSymbol.setParentTableSymbol(parentTableSymbol);
			refSymbol.setChildTableSymbol(childTableSymbol);
			pEntityModel.addReferenceSymbol(refSymbol);
		}
	}

	/**
	 * Each reference is linked both ways. The reference holds both tables, the parent table
	 * receives it through addReference, and the child table receives it through
	 * addParentReference.
	 */
	private void buildRefs(Element pRefsElm, EntityModel pEntityModel) {
		Element[] refElms = XMLHelper.getChildrenElment(pRefsElm, "reference");
		for (int i = 0; i < refElms.length; i++) {
			Element refElm = refElms[i];
			Reference ref = new Reference();
			String oid = XMLHelper.getAttributeValue(refElm, "oid");
			String code = XMLHelper.getChildElementValue(refElm, "code");
			String name = XMLHelper.getChildElementValue(refElm, "name");
			String remark = XMLHelper.getChildElementValue(refElm, "remark");
			String cardinality = XMLHelper.getChildElementValue(refElm, "cardinality");
			ref.setOid(oid);
			ref.setCode(code);
			ref.setName(name);
			ref.setRemark(remark);
			// Only null is checked here. An empty or unknown cardinality string goes to
			// Multiplicity.valueOf unchanged, so the text must match a name it accepts.
			if (cardinality != null) {
				Multiplicity multiplicity = Multiplicity.valueOf(cardinality);
				ref.setMultiplicity(multiplicity);
			}

			Element parentTableElm = XMLHelper.getChildElement(refElm, "parentTable");
			String parentTableId = XMLHelper.getAttributeValue(parentTableElm, "ref");
			// The parent table has to be registered already, because addReference is called on
			// whatever getTable returns. The same holds for the child table below.
			Table parentTable = pEntityModel.getTable(parentTableId);
			ref.setParent(parentTable);
			parentTable.addReference(ref);

			Element childTableElm = XMLHelper.getChildElement(refElm, "childTable");
			String childTableId = XMLHelper.getAttributeValue(childTableElm, "ref");
			Table childTable = pEntityModel.getTable(childTableId);
			ref.setChild(childTable);
			childTable.addParentReference(ref);

			Element refJoinsElm = XMLHelper.getChildElement(refElm, "referenceJoins");
			if (refJoinsElm != null) {
				Element[] refJoinElms = XMLHelper.getChildrenElment(refJoinsElm, "referenceJoin");
				for (int j = 0; j < refJoinElms.length; j++) {
					ReferenceJoin refJoin = new ReferenceJoin();
					Element refJoinElm = refJoinElms[j];
					Element parentColumnElm = XMLHelper.getChildElement(refJoinElm, "parentColumn");
					String parentColumnId = XMLHelper.getAttributeValue(parentColumnElm, "ref");
					// Join columns are looked up on the two tables rather than on the model. A
					// column only counts if buildTables attached it to that particular table.
					Column parentColumn = parentTable.getColumn(parentColumnId);
					refJoin.setParentColumn(parentColumn);
					Element childColumnElm = XMLHelper.getChildElement(refJoinElm, "childColumn");
					String childColumnId = XMLHelper.getAttributeValue(childColumnElm, "ref");
					Column childColumn = childTable.getColumn(childColumnId);
					refJoin.setChildColumn(childColumn);
					ref.addReferenceJoin(refJoin);
				}
			}
		}
	}

	/**
	 * Each table is registered before its columns, keys, primary key and owner are read. Column
	 * entries are refs into the model-wide list built by buildColumns, so the same column ref may
	 * appear under several tables.
	 */
	private void buildTables(Element pTablesElm, EntityModel pEntityModel) {
		Element[] tableElms = XMLHelper.getChildrenElment(pTablesElm, "table");
		for (int i = 0; i < tableElms.length; i++) {
			Element tableElm = tableElms[i];
			Table table = new Table();
			String oid = XMLHelper.getAttributeValue(tableElm, "oid");
			String code = XMLHelper.getChildElementValue(tableElm, "code");
			String name = XMLHelper.getChildElementValue(tableElm, "name");
			String remark = XMLHelper.getChildElementValue(tableElm, "remark");
			table.setOid(oid);
			table.setCode(code);
			table.setName(name);
			table.setRemark(remark);
			pEntityModel.addTable(table);
			Element columnsElm = XMLHelper.getChildElement(tableElm, "columns");
			if (columnsElm != null) {
				Element[] columnElms = XMLHelper.getChildrenElment(columnsElm, "column");
				for (int j = 0; j < columnElms.length; j++) {
					Element columnElm = columnElms[j];
					String refId = XMLHelper.getAttributeValue(columnElm, "ref");
					Column column = pEntityModel.getColumn(refId);
					table.addColumn(column);
				}
			}

			Element keysElm = XMLHelper.getChildElement(tableElm, "keys");
			if (keysElm != null) {
				Element[] keyElms = XMLHelper.getChildrenElment(keysElm, "key");
				for (int j = 0; j < keyElms.length; j++) {
					Key key = new Key();
					Element keyElm = keyElms[j];
					String keyId = XMLHelper.getAttributeValue(keyElm, "oid");
					String keyCode = XMLHelper.getChildElementValue(keyElm, "code");
					String keyName = XMLHelper.getChildElementValue(keyElm, "name");
					String keyRemark = XMLHelper.getChildElementValue(keyElm, "remark");
					key.setOid(keyId);
					key.setCode(keyCode);
					key.setName(keyName);
					key.setRemark(keyRemark);

					// A key is added to the table only inside this branch. A key element without a
					// columns child is read but never reaches the table, so a primaryKey ref to it
					// would not find it.
					Element refColumnsElm = XMLHelper.getChildElement(keyElm, "columns");
					if (refColumnsElm != null) {
						Element[] refColumnElms = XMLHelper.getChildrenElment(refColumnsElm, "column");
						for (int k = 0; k < refColumnElms.length; k++) {
							Element refColumnElm = refColumnElms[k];
							String refColumnID = refColumnElm.attributeValue("ref");
							// Key columns are resolved against the whole model, not the table. An
							// unknown ref logs a warning and is skipped, and the key keeps its
							// other columns.
							Column column = pEntityModel.getColumn(refColumnID);
							if (column == null) {
								log.warn("找不到对应的column");
							} else {
								key.addColumn(column);
							}
						}
						table.addKey(key);
					}
				}
			}
			// Only the first key child of primaryKey is used, and it is resolved among the keys
			// this table gained in the loop above. A primaryKey element with no key child still
			// sets a PrimaryKey that has no key.
			Element primaryKeyElm = tableElm.element("primaryKey");
			if (primaryKeyElm != null) {
				PrimaryKey pk = new PrimaryKey();
				Iterator keyIterator = primaryKeyElm.elementIterator("key");
				if (keyIterator.hasNext()) {
					Element keyElm = (Element)keyIterator.next();
					String keyId = keyElm.attributeValue("ref");
					pk.setKey(table.getKey(keyId));
				}
				table.setPrimaryKey(pk);
			}
			// The owner is optional at both levels: a missing owner or user element leaves the
			// table's owner unset.
			Element ownerElm = XMLHelper.getChildElement(tableElm, "owner");
			if (ownerElm != null) {
				Element userElm = XMLHelper.getChildElement(ownerElm, "user");
				if (userElm != null) {
					String userID = XMLHelper.getAttributeValue(userElm, "ref");
					User user = pEntityModel.getUser(userID);
					table.setOwner(user);
				}
			}
		}

	}

	/**
	 * Builds the model-wide column list that tables later point into by ref. Each column's domain
	 * ref is resolved against the domains from buildDomain.
	 */
	private void buildColumns(Element pColumnsElm, EntityModel pEntityModel) {
		Element[] columnElms = XMLHelper.getChildrenElment(pColumnsElm, "column");
		for (int i = 0; i < columnElms.length; i++) {
			Element column = columnElms[i];
			Column cln = new Column();
			String oid = XMLHelper.getAttributeValue(column, "oid");
			String code = XMLHelper.getChildElementValue(column, "code");
			String name = XMLHelper.getChildElementValue(column, "name");
			String remark = XMLHelper.getChildElementValue(column, "remark");
			String type = XMLHelper.getChildElementValue(column, "type");
			String len = XMLHelper.getChildElementValue(column, "len");
			String precision = XMLHelper.getChildElementValue(column, "precision");
			String mandatory = XMLHelper.getChildElementValue(column, "mandatory");
			String undefined = XMLHelper.getChildElementValue(column, "undefined");
			Element domainElm = XMLHelper.getChildElement(column, "domain");
			String domainId = XMLHelper.getAttributeValue(domainElm, "ref");
			Domain domain = pEntityModel.getDomain(domainId);
			cln.setDomain(domain);
			cln.setOid(oid);
			cln.setCode(code);
			cln.setName(name);
			cln.setRemark(remark);
			cln.setType(type);
			// The optional len, mandatory, undefined and precision follow the same rule as in
			// buildDomain: missing or empty values keep the Column defaults.
			if (!StringUtils.isEmpty(len)) {
				cln.setLen(Integer.parseInt(len));
			}
			if (!StringUtils.isEmpty(mandatory)) {
				cln.setMandatory(Boolean.valueOf(mandatory));
			}
			if (!StringUtils.isEmpty(undefined)) {
				cln.setUndefined(Boolean.valueOf(undefined));
			}
			if (!StringUtils.isEmpty(precision)) {
				cln.setPrecision(Integer.parseInt(precision));
			}
			pEntityModel.addColumn(cln);
		}
	}

	/**
	 * Reads only a direct extendedAttributes child of the root. The sections of the same name
	 * inside entityModel and businessModel are handled by their own build methods.
	 */
	private void buildExtendedAttributes(Element pRootElm, Project pPrj) {
		Element extendedAttributesElm = XMLHelper.getChildElement(pRootElm, "extendedAttributes");
		if (extendedAttributesElm == null) {
			return;
		}
		ExtendedAttributes extendedAttributes = pPrj.getExtendedAttributes();
		addExtenedAttribute(extendedAttributesElm, extendedAttributes);
	}

	/**
	 * Works depth first. Each extendedAttribute child becomes an ExtendedAttribute added to
	 * pContainer, and then the method runs again with that element and that attribute as the new
	 * container. Recursion stops at elements with no extendedAttribute children, so its depth
	 * equals the XML nesting depth.
	 */
	private void addExtenedAttribute(Element pContainerElm, ExtendedAttributeContainer pContainer) {
		Element[] children = XMLHelper.getChildrenElment(pContainerElm, "extendedAttribute");
		for (int i=0; i<children.length; i++) {
			Element elm = children[i];
			String name = XMLHelper.getAttributeValue(elm, "name");
			// getText returns only the element's own text. A value therefore does not contain the
			// text of any nested extendedAttribute elements.
			String value = elm.getText();
			ExtendedAttribute extendedAttribute = new ExtendedAttribute(name,value);
			pContainer.addExtendedAttribute(extendedAttribute);
			// extended attributes may themselves contain nested extended attributes
			addExtenedAttribute(elm, extendedAttribute);
		}
	}

	/**
	 * The oid is required and is checked with Assert.notNull before anything is created. The
	 * module is added to the style first and filled in afterwards, and createDatetime is kept as
	 * raw text without parsing. The method returns early when extendedAttributes is absent, so any
	 * step added after that point would be skipped for such modules.
	 */
	private void buildModule(Element pModuleElm, Style pStyle) {
		String moduleId = XMLHelper.getAttributeValue(pModuleElm, "oid");
		Assert.notNull(moduleId);
		Module module = new Module();
		module.setOid(moduleId);
		pStyle.addModule(module);
		String code = XMLHelper.getChildElementValue(pModuleElm, "code");
		module.setModuleCode(code);
		String name = XMLHelper.getChildElementValue(pModuleElm, "name");
		module.setModuleName(name);
		String inPackage = XMLHelper.getChildElementValue(pModuleElm, "package");
		module.setInPackage(inPackage);
		String entityOID = XMLHelper.getChildElementValue(pModuleElm, "entityOID");
		module.setEntityOID(entityOID);
		String author = XMLHelper.getChildElementValue(pModuleElm, "author");
		module.setAuthor(author);
		String createDatetime = XMLHelper.getChildElementValue(pModuleElm, "createDatetime");
		module.setCreateDatetime(createDatetime);
		Element extendedAttributesElm = XMLHelper.getChildElement(pModuleElm, "extendedAttributes");
		if (extendedAttributesElm == null) {
			return;
		}
		ExtendedAttributes extendedAttributes = module.getExtendedAttributes();
		addExtenedAttribute(extendedAttributesElm, extendedAttributes);
	}
}
