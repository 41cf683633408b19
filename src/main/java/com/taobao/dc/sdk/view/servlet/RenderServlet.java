/*
 * Renders a template page for a request path. The path is split into a template directory and a
 * page, and the site template is parsed from that directory. A global context is built: it holds a
 * shop and a user and the site and page parameters, and building it also saves system properties.
 * The header, footer and page body are rendered through the shared render manager. The output then
 * goes through the page validator, the optional TBML filter and system-module placeholder
 * substitution, and a Velocity layout wraps the result. Beans are looked up once in init. The
 * pageValidator field carries per-request state: its current page is set before each render and it
 * is cleared in a finally block.
 */
package com.taobao.dc.sdk.view.servlet;

import com.taobao.dc.sdk.core.dao.ShopDAO;
import com.taobao.dc.sdk.core.dao.SystemPropertyDAO;
import com.taobao.dc.sdk.core.dao.UserDAO;
import com.taobao.dc.sdk.core.manager.SiteTemplateManager;
import com.taobao.dc.sdk.core.manager.SiteTemplateShopManager;
import com.taobao.dc.sdk.core.model.SiteTemplateShopDO;
import com.taobao.dc.sdk.core.model.SystemPropertyDO;
import com.taobao.dc.sdk.core.service.render.RenderContext;
import com.taobao.dc.sdk.core.service.render.RenderException;
import com.taobao.dc.sdk.core.service.render.RenderManager;
import com.taobao.dc.sdk.util.SDKConstant;
import com.taobao.dc.sdk.util.URLUtil;
import com.taobao.dc.sdk.validate.PageValidator;
import com.taobao.dc.sdk.view.servlet.util.HttpServletRequestThreadLocal;
import com.taobao.designcenter.Util.DomIdCreator;
import com.taobao.designcenter.Util.ModuleUtil;
import com.taobao.designcenter.Util.TemplateUtil;
import com.taobao.designcenter.filter.TBMLFilterHelper;
import com.taobao.designcenter.opendata.manager.ItemManager;
import com.taobao.designcenter.opendata.model.ItemDO;
import com.taobao.designcenter.opendata.model.ShopDO;
import com.taobao.designcenter.opendata.model.UserDO;
import com.taobao.designcenter.template.ModuleTemplate;
import com.taobao.designcenter.template.PageTemplate;
import com.taobao.designcenter.template.SiteTemplate;
import com.taobao.designcenter.template.Style;
import com.taobao.designcenter.template.TemplateType;
import com.taobao.org.apache.velocity.VelocityContext;
import com.taobao.org.apache.velocity.app.VelocityEngine;
import com.taobao.org.apache.velocity.context.Context;
import com.taobao.org.apache.velocity.exception.MethodInvocationException;
import com.taobao.org.apache.velocity.exception.ParseErrorException;
import com.taobao.org.apache.velocity.exception.ResourceNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 页面渲染服务
 */
public class RenderServlet extends BaseServlet {
    private static final long            serialVersionUID = -1463136787656578469L;
    
    /**
     * Beans are looked up by name from the Spring web application context in initSpring; they stay
     * null until init has run.
     */
    protected RenderManager              renderManager;
    
    protected SiteTemplateManager        siteTemplateManager;
    
    protected ItemManager                itemManager;
    
    protected SiteTemplateShopManager    siteTemplateShopManager;
    
    protected ShopDAO                    shopDAO;
    
    protected UserDAO                    userDAO;
    
    protected SystemPropertyDAO          systemPropertyDAO;
    
    private ApplicationContext           applicationContext;
    
    /**
     * Holds validation state for the page being rendered: setCurrentPage labels later messages,
     * isSuccess is checked after rendering, and clearContext resets it per request.
     */
    protected PageValidator              pageValidator;
    
    private static Logger                log              = Logger.getLogger(RenderServlet.class);
    
    /* (non-Javadoc)
     * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
        // The parent runs first so GenericServlet keeps the config before the beans are fetched.
        super.init(config);
        initSpring(config);
    }
    
    private void initSpring(ServletConfig config) {
        // getRequiredWebApplicationContext throws IllegalStateException if no root web application
        // context is registered, so the servlet fails to initialise instead of running with null
        // beans.
        applicationContext = WebApplicationContextUtils.getRequiredWebApplicationContext(config.getServletContext());
        renderManager = (RenderManager) applicationContext.getBean("renderManager");
        siteTemplateManager = (SiteTemplateManager) applicationContext.getBean("siteTemplateManager");
        userDAO = (UserDAO) applicationContext.getBean("userDAO");
        shopDAO = (ShopDAO) applicationContext.getBean("shopDAO");
        systemPropertyDAO = (SystemPropertyDAO) applicationContext.getBean("systemPropertyDAO");
        itemManager = (ItemManager) applicationContext.getBean("itemManager");
        pageValidator = (PageValidator) applicationContext.getBean("pageValidator");
        siteTemplateShopManager = (SiteTemplateShopManager) applicationContext
            .getBean("siteTemplateShopManager");
    }
    
    /* (non-Javadoc)
     * @see com.taobao.dc.sdk.view.servlet.BaseServlet#doRequest(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void doRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException,
                                                                                      IOException {
        // contentType and encoding are inherited fields used throughout the response and resource
        // reads.
        response.setContentType(contentType);
        String envMode = "view";
        // This is a plain substring test on the raw query string, so "?debug=1" and "?id=3&debug"
        // both switch envMode to debug; envMode is only passed on to the layout template.
        if (StringUtils.isNotEmpty(request.getQueryString()) && request.getQueryString().contains("debug")) {
            envMode = "debug";
        }
        PrintWriter out = response.getWriter();
        String requestURI = URLUtil.normalizePath(request.getRequestURI());
        // For example, "/demo/index.htm" becomes {"demo","index"}, while "/demo" yields a single
        // element and falls through to the path error message.
        String[] templateInfo = parseTemplateInfo(requestURI);
        if (templateInfo != null && templateInfo.length > 1) {
            try {
                // The first path segment is resolved to a real directory in the web application,
                // and the site template is parsed from that directory.
                SiteTemplate siteTemplate = siteTemplateManager.parseTemplateByDirectory(getServletContext()
                    .getRealPath("/" + templateInfo[0]));
                // 取得模板信息后根据相对路径取pageTemplate对象
                if (siteTemplate != null) {
                    // For example, language "PHP" and page "index" give the lookup key
                    // "index.php"; the same extension is used for header and footer files below.
                    String extensionName = siteTemplate.getLanguage().toLowerCase(); // 页面模板的文件后缀名
                    String pageIndex = templateInfo[1] + "." + extensionName;//根据后缀名组合出有效的页面path
                    
                    //根据pageIndex取出pageTemplate，pageTemplate里面有页面的内容、id、type(static/detail)等
                    PageTemplate pageTemplate = siteTemplate.getPageTemplate(pageIndex);
                    if (pageTemplate != null) {
                        // Building the context also writes default shop, user and current-render
                        // properties back through the DAO, so every render has persistent side
                        // effects.
                        Map<String, Object> globalContext = buildGlobalContext(siteTemplate, pageTemplate);
                        // 处理详细页面渲染时把模板中的标签换成数据
                        if ("detail".equalsIgnoreCase(pageTemplate.getType())) {
                            String idStr = request.getParameter("id");
                            Long itemId = null;
                            // A missing or non-numeric id leaves itemId null, and then
                            // adjustDetailPage falls back to the first item found.
                            if (StringUtils.isNumeric(idStr)) {
                                itemId = Long.valueOf(idStr);
                            }
                            // This replaces the page template's content with the assembled detail
                            // layout and puts the item into globalContext before the copy below is
                            // taken.
                            adjustDetailPage(itemId, templateInfo[0], pageTemplate, globalContext);
                        }
                        
                        // 构造上下文
                        Map<String, Object> context = new HashMap<String, Object>();
                        // The render context gets a copy, so later puts into globalContext are not
                        // in this map.
                        context.putAll(globalContext);
                        // Because this is added after the copy, only the map stored under the env
                        // key gelobleContext holds the toolbar attribute.
                        globalContext.put("_MODULE_TOOLBAR", " data-isedit=\"0\" data-isdel=\"1\" data-ismove=\"1\" ");
                        Map<String, Object> env = new HashMap<String, Object>();
                        Map<String, String> systemModules = new HashMap<String, String>();
                        env.put("siteTempate", siteTemplate);
                        env.put("pageTemplate", pageTemplate);
                        env.put("gelobleContext", globalContext);
                        env.put("renderType", "renderPage");
                        
                        // 渲染foot，header
                        env.put("renderType", "renderFootHead");
                        // Rendering may fill systemModules with module name to markup; the entries
                        // are substituted into the output after rendering.
                        env.put("system_modules", systemModules);
                        // 添加id_creator,用于生成dom的id
                        env.put("id_creator", new DomIdCreator());
                        // One RenderContext is shared by the header, footer, body and detail
                        // sections, so the DomIdCreator and systemModules accumulate across all of
                        // them within a request.
                        RenderContext renderContext = new RenderContext(context, env);
                        
                        //header，footer属于模板的一部分
                        String headerTemplateContent = IOUtils.toString(getServletContext().getResource(
                            "/" + templateInfo[0] + "/" + "header." + extensionName), encoding);
                        
                        String footerTemplateContent = IOUtils.toString(getServletContext().getResource(
                            "/" + templateInfo[0] + "/" + "footer." + extensionName), encoding);
                        // The current page is set before each render so that validator messages
                        // are attributed to header, footer or the named page.
                        pageValidator.setCurrentPage("header");
                        String headerContent = renderManager.render(TemplateType.PHP, headerTemplateContent,
                            renderContext);
                        
                        pageValidator.setCurrentPage("footer");
                        String footerContent = renderManager.render(TemplateType.PHP, footerTemplateContent,
                            renderContext);
                        pageValidator.setCurrentPage(pageTemplate.getName());
                        
                        // 渲染正文
                        String pageContent = renderManager.render(TemplateType.PHP, pageTemplate.getContent(),
                            renderContext);
                        
                        // A failure from any of the three renders replaces the whole output with
                        // the error page. The return still runs the finally block, but it skips
                        // the flush and close at the end.
                        if (!pageValidator.isSuccess()) {
                            out.println(errorLayout());
                            return;
                        } else {
                            // 过滤和检查模板
                            List<String> record = new ArrayList<String>();
                            // With filtering on, each part goes through TBMLFilterHelper, and
                            // findings are collected into one shared record list that is appended
                            // to the output.
                            if (isFilter(request)) {
                                headerContent = TBMLFilterHelper.filterAddValidate(headerContent, false, record,
                                    "sdk");
                                // Detail pages are rebuilt from their section files: each section
                                // is rendered and filtered on its own, and the page body rendered
                                // above is discarded.
                                if ("detail".equalsIgnoreCase(pageTemplate.getType())) {
                                    // 处理详情页面由多个组成
                                    String detailLayout = IOUtils.toString(getClass().getResourceAsStream(
                                        "/taobao/page/detail_layout.vm"), encoding);
                                    for (Map.Entry<String, String> entry : pageTemplate.getSections().entrySet()) {
                                        String filePath = "/" + templateInfo[0] + "/" + entry.getValue();
                                        
                                        String section = TBMLFilterHelper.filterAddValidate(renderManager.render(
                                            TemplateType.PHP, getResourceContent(filePath, getServletContext()),
                                            renderContext), false, record, "sdk");
                                        
                                        // Each section key is a "$" placeholder in the layout; key
                                        // "main" replaces every "$main".
                                        detailLayout = StringUtils.replace(detailLayout, "$" + entry.getKey(),
                                            section);
                                    }
                                    // The layout with filtered sections inserted is rendered once
                                    // more, so markup in the layout itself is processed but not
                                    // filtered.
                                    pageContent = renderManager.render(TemplateType.PHP, detailLayout, renderContext);
                                } else {
                                    pageContent = TBMLFilterHelper.filterAddValidate(pageContent, false, record,
                                        "sdk");
                                }
                                footerContent = TBMLFilterHelper.filterAddValidate(footerContent, false, record,
                                    "sdk");
                                
                            }
                            // Placeholders come from SDKConstant for each module name recorded
                            // during rendering and are replaced in all three parts; this step runs
                            // whether or not filtering is on.
                            for (Map.Entry<String, String> entry : systemModules.entrySet()) {
                                headerContent = StringUtils.replace(headerContent, SDKConstant
                                    .getSystemModulePlaceHolder(entry.getKey()), entry.getValue());
                                footerContent = StringUtils.replace(footerContent, SDKConstant
                                    .getSystemModulePlaceHolder(entry.getKey()), entry.getValue());
                                pageContent = StringUtils.replace(pageContent, SDKConstant
                                    .getSystemModulePlaceHolder(entry.getKey()), entry.getValue());
                            }
                            String fullContent = autoLayout(envMode, siteTemplate, pageContent, headerContent,
                                footerContent, record, isFilter(request), pageTemplate);
                            // 处理过滤结果
                            out.println(appendRecord(fullContent, record));
                        }
                    } else {
                        // 找不到指定的pageTemplate
                        out.println("没有找到指定的页面：" + StringEscapeUtils.escapeHtml(templateInfo[1])
                                    + "，请检查该文件是否存在，同时检查site.xml中是否配置了该文件的信息");
                    }
                } else {
                    // 找不到指定的模板目录
                    out.println("没有找到指定的模板目录：" + StringEscapeUtils.escapeHtml(templateInfo[0]));
                }
            } catch (RenderException e) {
                // A render error is written into the page itself, naming the location when the
                // exception carries one.
                if (StringUtils.isNotBlank(e.getLocation())) {
                    out.println("在" + e.getLocation() + "发现错误:" + e.getMessage());
                } else {
                    out.println("系统错误:" + e.getMessage());
                }
                // The stack trace is wrapped in an HTML comment so it stays in the source without
                // showing in the rendered page.
                out.println("<!--");
                e.printStackTrace(out);
                out.println("-->");
            } finally {
                // The servlet instance serves every request, so clearing here keeps this request's
                // page name and messages out of the next one, even after an error.
                pageValidator.clearContext();
            }
        } else {
            out.println("请填写正确的模板路径！");
        }
        out.flush();
        out.close();
    }
    
    /**
     * 页面校验错误时的提示页面
     * @return 错误提示页面
     * @throws ParseErrorException
     * @throws MethodInvocationException
     * @throws ResourceNotFoundException
     * @throws IOException
     */
    private String errorLayout() throws ParseErrorException, MethodInvocationException,
                                ResourceNotFoundException, IOException {
        // A new Velocity engine is built on each call. The site header and footer fragments and
        // the validator's DOM id and placeholder messages are passed as plain values into
        // error_layout.vm, which is evaluated under the log tag "DCSDK".
        VelocityEngine engine = new VelocityEngine();
        Context context = new VelocityContext();
        String taobaoHeader = IOUtils.toString(getClass().getResourceAsStream("/taobao/site/header.vm"), encoding);
        context.put("header", taobaoHeader);
        
        String taobaoFooter = IOUtils.toString(getClass().getResourceAsStream("/taobao/site/footer.vm"), encoding);
        context.put("footer", taobaoFooter);
        
        context.put("domIdMessages", pageValidator.getDomIdMessages());
        context.put("placeHolderMessages", pageValidator.getPlaceHolderMessages());
        
        Writer output = new StringWriter();
        String template = IOUtils.toString(getClass().getResource("/taobao/page/error_layout.vm"), encoding);
        engine.evaluate(context, output, "DCSDK", template);
        return output.toString();
    }
    
    /**
     * 处理详细页面渲染时把模板中的标签换成数据
     * @param itemId 商品id，为空时取第一个商品
     * @param templatePath 模板目录
     * @param pageTemplate 页面模板
     * @param globalContext 全局上下文
     * @throws IOException 
     */
    private void adjustDetailPage(Long itemId, String templatePath, PageTemplate pageTemplate,
                                    Map<String, Object> globalContext) throws IOException {
        // With no id, the first result of an unfiltered keyword query with limit 1 is used. An
        // empty result leaves item null, and null is still put into the context.
        ItemDO item = null;
        if (itemId != null) {
            item = itemManager.queryById(itemId);
        } else {
            List<ItemDO> items = itemManager.queryByKeyword(null, null, 1);
            if (!items.isEmpty()) {
                item = items.get(0);
            }
        }
        globalContext.put("item", item);
        // Raw section file contents are inserted here, before rendering. If a section file cannot
        // be read, getResourceContent returns null and StringUtils.replace leaves the "$key"
        // placeholder unchanged.
        String detailLayout = IOUtils.toString(getClass().getResourceAsStream("/taobao/page/detail_layout.vm"),
            encoding);
        for (Map.Entry<String, String> entry : pageTemplate.getSections().entrySet()) {
            String filePath = "/" + templatePath + "/" + entry.getValue();
            String content = getResourceContent(filePath, getServletContext());
            detailLayout = StringUtils.replace(detailLayout, "$" + entry.getKey(), content);
        }
        // The assembled, still unrendered layout becomes the page content, so the later body
        // render in doRequest renders the full detail page.
        pageTemplate.setContent(detailLayout);
    }
    
    /**
     * 装饰页面
     * @param content 原始内容 
     * @throws IOException 
     */
    protected String autoLayout(String envMode, SiteTemplate siteTemplate, String content,
                                         String headerContent, String footerContent, List<String > record,
                                         boolean isFilter, PageTemplate pageTemplate)
                                                                   throws IOException {
        // Each call builds a fresh engine and context. The rendered parts, the site header and
        // footers, the template objects and the CSS text are handed to layout.vm, so the layout
        // decides where everything goes.
        VelocityEngine engine = new VelocityEngine();
        Context context = new VelocityContext();
        context.put("envMode", envMode);
        context.put("isFilter", isFilter);
        context.put("content", content);
        context.put("templateHeader", headerContent);
        context.put("templateFooter", footerContent);
        String taobaoHeader = IOUtils.toString(getClass().getResourceAsStream("/taobao/site/header.vm"), encoding);
        context.put("header", taobaoHeader);
        String taobaoFooter = IOUtils.toString(getClass().getResourceAsStream("/taobao/site/footer.vm"), encoding);
        context.put("footer", taobaoFooter);
        String shopFooter = IOUtils.toString(getClass().getResourceAsStream("/taobao/site/shop_footer.vm"), encoding);
        context.put("shopFooter", shopFooter);
        Writer output = new StringWriter();
        String template = IOUtils.toString(getClass().getResource("/taobao/page/layout.vm"), encoding);
        context.put("siteTemplate", siteTemplate);
        context.put("pageTemplate", pageTemplate);
        // CSS files are resolved under SDKConstant.HTDOCS_PATH plus the template's directory name.
        // When filtering is on, the CSS passes the filter with true as its second argument, and
        // its findings go into the same record.
        File globalCss = TemplateUtil.getFile(new File(SDKConstant.HTDOCS_PATH + "/" + siteTemplate.getDirName()),
            siteTemplate.getGlobalCss());
        String globalCssStr = isFilter ? TBMLFilterHelper.filterAddValidate(FileUtils.readFileToString(globalCss),
            true, record, "sdk") : FileUtils.readFileToString(globalCss);
        context.put("globalCss", globalCssStr);
        List<Style> styles = siteTemplate.getStyles();
        for (Style style : styles) {
            // Only styles whose name equals the default style, ignoring case, are used. If none
            // matches, styleCss is not set; if several match, the last one wins.
            if (style.getName().equalsIgnoreCase(siteTemplate.getDefaultStyle())) {
                File styleCss = TemplateUtil.getFile(new File(SDKConstant.HTDOCS_PATH + "/"
                                                              + siteTemplate.getDirName()), style.getCss());
                String styleCssStr = isFilter ? TBMLFilterHelper.filterAddValidate(FileUtils
                    .readFileToString(styleCss), true, record, "sdk") : FileUtils.readFileToString(styleCss);
                context.put("styleCss", styleCssStr);
            }
        }
        /**
         * 将请求中的{modular.module.list}变量转换为各模块CSS的相对路径，
         * 以{moduleCSSPaths}放入上下文，其值是Java中List<String>对象。
         */
        HttpServletRequest request = HttpServletRequestThreadLocal.getRequest();
        // The request comes from a thread-local holder and may be null when it has not been set
        // for this thread, in which case no module CSS paths are added.
        if (request != null) {
            Object modularModuleListObject = request.getAttribute("modular.module.list");
            // isInstance is false for a missing attribute, so an absent attribute skips this
            // block.
            if (List.class.isInstance(modularModuleListObject)) {
                @SuppressWarnings("unchecked")
                List<ModuleTemplate> modularModuleList = (List<ModuleTemplate>) modularModuleListObject;
                if (!CollectionUtils.isEmpty(modularModuleList)) {
                    int size = modularModuleList.size();
                    String templateDirName = siteTemplate.getDirName();
                    // One relative path is built per module in list order, from the template
                    // directory and the module directory, through ModuleUtil.
                    List<String> moduleCSSRelativePaths = new ArrayList<String>(size);
                    for (int i = 0; i < size; i++) {
                        ModuleTemplate module = modularModuleList.get(i);
                        String moduleDirName = module.getDirName();
                        String cssRelativePath = ModuleUtil.createModuleCSSRelativePath(templateDirName,
                            moduleDirName);
                        moduleCSSRelativePaths.add(cssRelativePath);
                    }
                    context.put("moduleCSSPaths", moduleCSSRelativePaths);
                }
                //无论空或非空，都清空原始的List<ModuleTemplate>
                modularModuleList.clear();
                //同时移除原始的属性，防止影响下一次的渲染
                request.removeAttribute("modular.module.list");
            }
        }
        engine.evaluate(context, output, "DCSDK", template);
        return output.toString();
    }
    
    /**
     * 从请求路径中提取模板的路径信息
     * 模板路径存在两种情况，一种是含后缀名字的，一种是不含后缀名字的，这里做统一处理，把末尾的.htm给截去
     * @param requestURI
     * @return 模板目录和页面路径（页面路径不含.htm后缀），路径不合法时返回null
     */
    @Nullable
    public String[] parseTemplateInfo(String requestURI) {
        // A path is accepted only when it starts with "/" and is longer than one character; "/"
        // alone and "" return null.
        if (requestURI.length() > 1 && requestURI.startsWith("/")) {
            String templateUri = requestURI.substring(1);
            // Only one trailing slash is removed, so "/demo/index/" becomes "demo/index".
            if (templateUri.endsWith("/")) {
                // 去掉末尾的/
                templateUri = templateUri.substring(0, templateUri.length() - 1);
            }
            if (templateUri.contains("?")) {
                templateUri = templateUri.substring(0, templateUri.indexOf("?"));
            }
            //demo: demo/index.htm
            String[] templateInfo = templateUri.split("/", 2);
            
            if (templateInfo.length == 2) {//demo String[]===={"demo","index.htm"}
                String pageTemplateName = templateInfo[1];
                //去掉后缀名称为.htm的
                if (pageTemplateName.endsWith(".htm")) {
                    // Only a ".htm" suffix is cut: "index.htm" becomes "index", while "index.html"
                    // stays as it is. A one-element result such as {"demo"} is still returned, and
                    // the caller rejects it.
                    templateInfo[1] = pageTemplateName.substring(0, pageTemplateName.lastIndexOf("."));
                }
            }
            return templateInfo;
        } else {
            return null;
        }
    }
    
    /**
     * Any failure, such as a missing resource giving a null stream, is turned into null rather
     * than thrown; callers must handle a null content.
     */
    private String getResourceContent(String path, ServletContext servletContext) {
        try {
            return IOUtils.toString(servletContext.getResourceAsStream(path), encoding);
        } catch (Exception ignore) {
            return null;
        }
    }
    
    /**
     * 注入系统默认用户 和 商铺 
     */
    private void injectDefaultAccount(Map<String, Object> context, SiteTemplate siteTemplate) {
        // The shop is resolved in two steps: first the shop bound to this site template, and if
        // that yields no shop, the id stored under "shop.default.id".
        ShopDO currentShop = null;
        Integer shopId = 0;
        //先找一下
        SiteTemplateShopDO siteTemplateShopDO = siteTemplateShopManager
            .findSiteTemplateShopByTemplateID(siteTemplate.getId());
        
        if (siteTemplateShopDO != null) {
            shopId = siteTemplateShopDO.getShopId();
            currentShop= shopDAO.findById(shopId);
        }
        
        if (null == currentShop) {
            //siteTemplateShop中找不到店铺时，使用系统属性中配置的默认店铺
            SystemPropertyDO shopPropertyDO = systemPropertyDAO.findPropertyByKey("shop.default.id");
            // The default property value must parse as an int; a non-numeric value throws
            // NumberFormatException out of the render.
            shopId = Integer.parseInt(shopPropertyDO.getValue());
            currentShop = shopDAO.findById(shopId);
        }
        context.put("_shop", currentShop);
        systemPropertyDAO.findPropertyByKey("user.default.id");
        // The user is always the owner of the chosen shop, not a separately configured user.
        Long userId = currentShop.getOwnerId();
        UserDO currentUser = userDAO.findById(userId);
        context.put("_user", currentUser);
        
        // The chosen ids are written back as the stored defaults. For example, a template bound to
        // shop 12, owned by user 34, sets "shop.default.id" to "12" and "user.default.id" to "34".
        SystemPropertyDO sysShop = systemPropertyDAO.findPropertyByKey("shop.default.id");
        SystemPropertyDO sysUser = systemPropertyDAO.findPropertyByKey("user.default.id");
        sysUser.setValue(currentUser.getId() + "");
        sysShop.setValue(currentShop.getId() + "");
        systemPropertyDAO.save(sysUser);
        systemPropertyDAO.save(sysShop);
        
        if (log.isDebugEnabled()) {
            log.debug("注入默认账号，shopId:" + shopId + "  userID: " + userId);
        }
    }
    
    /**
     * 注入系统默认的参数
     */
    private void injectDefaultParams(SiteTemplate siteTemplate, PageTemplate pageTemplate,
                                             Map<String, Object> context) {
        //以map形式存在param
        Map<String, Object> site_params = siteTemplate.getAllParamValues();
        // Templates reach site parameters through _SITE and page parameters through _PAGE, each as
        // a name-to-value map.
        context.put("_SITE", site_params);
        Map<String, Object> page_params = pageTemplate.getAllParamValues();
        context.put("_PAGE", page_params);
    }
    
    /**
     * 注入系统默认的全局参数
     * @param siteTemplate
     * @param pageTemplate
     * @return 全局上下文
     */
    private Map<String, Object> buildGlobalContext(SiteTemplate siteTemplate, PageTemplate pageTemplate) {
        // Account lookup runs first, then parameters. injectCurrentTemplate adds nothing to the
        // map and only records the page being rendered in the system properties.
        Map<String, Object> globalContext = new HashMap<String, Object>();
        injectDefaultAccount(globalContext, siteTemplate);
        injectDefaultParams(siteTemplate, pageTemplate, globalContext);
        injectCurrentTemplate(siteTemplate, pageTemplate);
        return globalContext;
    }
    
    /**
     * 把当前的模板信息写入到弹性域中
     * @param siteTemplate
     * @param pageTemplate
     */
    private void injectCurrentTemplate(SiteTemplate siteTemplate, PageTemplate pageTemplate) {
        // 写入执行内容到弹性域
        SystemPropertyDO currentTemplate = systemPropertyDAO.findPropertyByKey("current.render.url");
        // The property is updated only if it already exists. Its value becomes the template
        // directory name, a "/" and the page's file, for example "demo/" followed by the file
        // name.
        if (currentTemplate != null) {
            currentTemplate.setValue(siteTemplate.getDirName() + "/" + pageTemplate.getFile());
            systemPropertyDAO.save(currentTemplate);
        }
    }
    
    /**
     * Exposes bean lookup on the context captured in init; calling it before init runs means
     * applicationContext is still null.
     */
    public Object getBean(String name) {
        return applicationContext.getBean(name);
    }
}
