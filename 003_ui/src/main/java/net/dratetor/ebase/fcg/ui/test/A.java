/*
 * Plain data holder for one user record: each private field is read and written only through a
 * matching get/set pair that returns or stores the value as given, with no checks or conversions.
 * Unset String and Date fields read as null and unset int fields read as 0, so a getter cannot
 * tell a stored 0 from a field never set. The two Date fields are kept by reference, so changing a
 * Date after passing it in or getting it back also changes the stored value. Login and logout
 * times and the yes/no style flags are held as free text Strings.
 */
package net.dratetor.ebase.fcg.ui.test;

import java.util.Date;

/**
 * Only a no-argument constructor is declared, so every A starts with all fields at their defaults
 * and is filled in through the setters.
 */
public class A {

    /**
     * Key-like fields such as this one, roleId and pathwayId are plain Strings; nothing here
     * checks format, uniqueness or null.
     */
    private String userId;

    private String userName;

    private String name;

    private String surname;

    /**
     * Kept exactly as passed to setPwd and returned unchanged by getPwd.
     */
    private String pwd;

    private String userType;

    private String address;

    private String city;

    /**
     * postbox and zipCode are separate fields; setting one leaves the other as it was.
     */
    private String postbox;

    private String telephone;

    private String cellphone;

    private String email;

    private String homepage;

    /**
     * Gender is free text; any String, including null or empty, is stored as is.
     */
    private String gender;

    /**
     * Held by reference: setBirthDate keeps the caller's Date object and getBirthDate returns that
     * same object, so calling setTime on either one changes this field.
     */
    private Date birthDate;

    private String language;

    private String zipCode;

    /**
     * Only the path text is stored; nothing here checks that a file exists there.
     */
    private String imagePath;

    private String description;

    private String phonetics;

    private String origin;

    private String roleId;

    /**
     * Login and logout times are Strings rather than Dates, so no parsing or ordering check
     * happens; a logout earlier than the login is stored as given.
     */
    private String logoutTime;

    private String loginTime;

    /**
     * An int, so it reads 0 until set; a stored 0 and an unset value look the same to
     * getSemesterMark.
     */
    private int semesterMark;

    private String remark;

    /**
     * Its accessors are getIChat and setIChat, so JavaBeans introspection names the property
     * IChat: both letters after get are capitals, and decapitalizing leaves such names unchanged.
     */
    private String iChat;

    /**
     * Same by-reference handling as birthDate: the Date passed to setCreateDate is the one
     * getCreateDate returns.
     */
    private Date createDate;

    /**
     * Inform types for jobs and products are free-form Strings; no list of allowed values is
     * checked here.
     */
    private String jobInformType;

    private String productInformType;

    /**
     * Credit counts are ints with no range check; setInitCredit(-5) stores -5.
     */
    private int initCredit;

    private int masterCourse;

    /**
     * startSemester is text while startSemesterMark is an int, and the two are independent:
     * setting one never updates the other.
     */
    private String startSemester;

    /**
     * No relation between maxCredit, needCredit and initCredit is enforced; each setter writes
     * only its own field.
     */
    private int maxCredit;

    private String pathwayId;

    /**
     * The flags isJob, isEvent and isGrade are Strings, so getIsJob follows the plain getter
     * pattern and the bean property is named isJob; any text or null is accepted.
     */
    private String isJob;

    private String isEvent;

    private String isGrade;

    private int needCredit;

    private int startSemesterMark;

    //缺省构造函数
    public A() {
    }

    //取得用户IDuserId
    public String getUserId() {
        return userId;
    }

    //设定用户IDuserId
    public void setUserId(String pUserId) {
        this.userId = pUserId;
    }

    //取得用户名userName
    public String getUserName() {
        return userName;
    }

    //设定用户名userName
    public void setUserName(String pUserName) {
        this.userName = pUserName;
    }

    //取得用户姓名name
    public String getName() {
        return name;
    }

    //设定用户姓名name
    public void setName(String pName) {
        this.name = pName;
    }

    //取得用户姓氏surname
    public String getSurname() {
        return surname;
    }

    //设定用户姓氏surname
    public void setSurname(String pSurname) {
        this.surname = pSurname;
    }

    //取得用户密码pwd
    public String getPwd() {
        return pwd;
    }

    //设定用户密码pwd
    public void setPwd(String pPwd) {
        this.pwd = pPwd;
    }

    //取得用户种类userType
    public String getUserType() {
        return userType;
    }

    //设定用户种类userType
    public void setUserType(String pUserType) {
        this.userType = pUserType;
    }

    //取得用户地址address
    public String getAddress() {
        return address;
    }

    //设定用户地址address
    public void setAddress(String pAddress) {
        this.address = pAddress;
    }

    //取得用户所在城市city
    public String getCity() {
        return city;
    }

    //设定用户所在城市city
    public void setCity(String pCity) {
        this.city = pCity;
    }

    //取得用户邮编postbox
    public String getPostbox() {
        return postbox;
    }

    //设定用户邮编postbox
    public void setPostbox(String pPostbox) {
        this.postbox = pPostbox;
    }

    //取得用户电话
    public String getTelephone() {
        return telephone;
    }

    //设定用户电话
    public void setTelephone(String pTelephone) {
        this.telephone = pTelephone;
    }

    //取得用户移动电话
    public String getCellphone() {
        return cellphone;
    }

    //设定用户移动电话
    public void setCellphone(String pCellphone) {
        this.cellphone = pCellphone;
    }

    //取得用户邮箱
    public String getEmail() {
        return email;
    }

    //设定用户邮箱
    public void setEmail(String pEmail) {
        this.email = pEmail;
    }

    //取得用户个人主页
    public String getHomepage() {
        return homepage;
    }

    //设定用户个人主页
    public void setHomepage(String pHomepage) {
        this.homepage = pHomepage;
    }

    //取得性别
    public String getGender() {
        return gender;
    }

    //设定性别
    public void setGender(String pGender) {
        this.gender = pGender;
    }

    //取得生日 birthDate
    public Date getBirthDate() {
        return birthDate;
    }

    //设定生日 birthDate
    public void setBirthDate(Date pBirthDate) {
        this.birthDate = pBirthDate;
    }

    //取得语言 language
    public String getLanguage() {
        return language;
    }

    //设定语言 language
    public void setLanguage(String pLanguage) {
        this.language = pLanguage;
    }

    //取得邮政编码  zipCode
    public String getZipCode() {
        return zipCode;
    }

    //设定邮政编码  zipCode
    public void setZipCode(String pZipCode) {
        this.zipCode = pZipCode;
    }

    //取得个人像  imagePath
    public String getImagePath() {
        return imagePath;
    }

    //设定个人像  imagePath
    public void setImagePath(String pImagePath) {
        this.imagePath = pImagePath;
    }

    //取得备注  description
    public String getDescription() {
        return description;
    }

    //设定备注  description
    public void setDescription(String pDescription) {
        this.description = pDescription;
    }

    //取得语音  phonetics
    public String getPhonetics() {
        return phonetics;
    }

    //设定语音  phonetics
    public void setPhonetics(String pPhonetics) {
        this.phonetics = pPhonetics;
    }

    //取得国籍  origin
    public String getOrigin() {
        return origin;
    }

    //设定国籍  origin
    public void setOrigin(String pOrigin) {
        this.origin = pOrigin;
    }

    //取得角色Id  roleId
    public String getRoleId() {
        return roleId;
    }

    //设定角色Id  roleId
    public void setRoleId(String pRoleId) {
        this.roleId = pRoleId;
    }

    //取得最后登出时间 logoutTime
    public String getLogoutTime() {
        return logoutTime;
    }

    //设定最后登出时间 logoutTime
    public void setLogoutTime(String pLogoutTime) {
        this.logoutTime = pLogoutTime;
    }

    //取得最后登录时间 loginTime
    public String getLoginTime() {
        return loginTime;
    }

    //设定最后登录时间 loginTime
    public void setLoginTime(String pLoginTime) {
        this.loginTime = pLoginTime;
    }

    //取得当前学期 semesterMark
    public int getSemesterMark() {
        return semesterMark;
    }

    //设定当前学期 semesterMark
    public void setSemesterMark(int pSemesterMark) {
        this.semesterMark = pSemesterMark;
    }

    //取得附注信息
    public String getRemark() {
        return remark;
    }

    //设定附注信息
    public void setRemark(String pRemark) {
        this.remark = pRemark;
    }

    //取得即时通信id
    public String getIChat() {
        return iChat;
    }

    //设定即时通信id
    public void setIChat(String pIChat) {
        // Writes the lowercase iChat field; only the accessor names carry the capital I.
        this.iChat = pIChat;
    }

    //取得创建时间 createDate
    public Date getCreateDate() {
        return createDate;
    }

    //设定创建时间 createDate
    public void setCreateDate(Date pCreateDate) {
        this.createDate = pCreateDate;
    }

    //取得发工作信息类型 jobInformType
    public String getJobInformType() {
        return jobInformType;
    }

    //设定发工作信息类型 jobInformType
    public void setJobInformType(String pJobInformType) {
        this.jobInformType = pJobInformType;
    }

    //取得发布产品信息类型 productInformType
    public String getProductInformType() {
        return productInformType;
    }

    //设定发布产品信息类型 productInformType
    public void setProductInformType(String pProductInformType) {
        this.productInformType = pProductInformType;
    }

    //取得初始学分 initCredit
    public int getInitCredit() {
        return initCredit;
    }

    //设定初始学分 initCredit
    public void setInitCredit(int pInitCredit) {
        this.initCredit = pInitCredit;
    }

    //取得主要专业 masterCourse
    public int getMasterCourse() {
        return masterCourse;
    }

    //设定主要专业 masterCourse
    public void setMasterCourse(int pMasterCourse) {
        this.masterCourse = pMasterCourse;
    }

    //取得开始学期 startSemester
    public String getStartSemester() {
        return startSemester;
    }

    //设定开始学期 startSemester
    public void setStartSemester(String pStartSemester) {
        this.startSemester = pStartSemester;
    }

    //取得学习计划单位总学分 maxCredit
    public int getMaxCredit() {
        return maxCredit;
    }

    //设定学习计划单位总学分 maxCredit
    public void setMaxCredit(int pMaxCredit) {
        this.maxCredit = pMaxCredit;
    }

    //取得专业课程id pathwayId
    public String getPathwayId() {
        return pathwayId;
    }

    //设定专业课程id pathwayId
    public void setPathwayId(String pPathwayId) {
        this.pathwayId = pPathwayId;
    }

    //取得 是否有职业规划  isJob
    public String getIsJob() {
        return isJob;
    }

    //设定是否有职业规划 isJob
    public void setIsJob(String pIsJob) {
        this.isJob = pIsJob;
    }

    //取得 是否有事件规划 isEvent
    public String getIsEvent() {
        return isEvent;
    }

    //设定是否有事件规划 isEvent
    public void setIsEvent(String pIsEvent) {
        this.isEvent = pIsEvent;
    }

    //取得 是否有成绩 isGrade
    public String getIsGrade() {
        return isGrade;
    }

    //设定是否有成绩 isGrade
    public void setIsGrade(String pIsGrade) {
        this.isGrade = pIsGrade;
    }

    //取得 完成课程总学分 needCredit
    public int getNeedCredit() {
        return needCredit;
    }

    //设定完成课程总学分 needCredit
    public void setNeedCredit(int pNeedCredit) {
        this.needCredit = pNeedCredit;
    }

    //取得 已经完成的学期 startSemesterMark
    public int getStartSemesterMark() {
        return startSemesterMark;
    }

    //设定已经完成的学期 startSemesterMark
    public void setStartSemesterMark(int pStartSemesterMark) {
        this.startSemesterMark = pStartSemesterMark;
    }
}
