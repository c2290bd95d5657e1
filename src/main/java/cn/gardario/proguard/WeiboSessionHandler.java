/*
 * Runs a microblog posting dialogue over three request domains. A microblog request starts the
 * session and shows either a text screen or an input prompt. Local commands then confirm, cancel,
 * append text or show more actions. Hand-input content replaces the text. Each reply is a
 * BaseOutMode that is serialized and passed to onResponse with packageName and sessionId. The
 * fields carry dialogue state between calls: the start request sets them, later local commands
 * read them, and confirm or cancel clears the pending action and text.
 */
package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;
import org.json.JSONObject;

public class WeiboSessionHandler extends BaseSession
{
  /**
   * Domains matched by accepts; handle has no branch for "UNKNOWN", so such a request is accepted
   * but produces no reply.
   */
  private static final String[] DOMAINS = { "cn.gardario.microblog", "DOMAIN_HAND_INPUT_CONTENT", "DOMAIN_LOCAL", "UNKNOWN" };
  /**
   * Code of the screen last shown; a local text command appends only while this equals
   * INPUT_FREETEXT_WEIBO.
   */
  private String pendingAction;
  /**
   * Text gathered so far for the post; the confirm reply sends it as content.
   */
  private String pendingText;
  /**
   * Set only when a start request carries a non-empty vendor; the confirm and cancel path here
   * does not clear it.
   */
  private String vendor;
  private String packageName;
  private String sessionId;

  /**
   * A non-null text shows the text screen and null shows the prompt; pendingText is written
   * afterwards, so a null call also clears earlier text.
   */
  private void dispatchWeibo(String text)
  {
    System.out.println("..sendWeiboWithVendorWithText.." + this.vendor);
    if (text != null)
      sendWeiboVendorText(text);
    else {
      sendWeiboVendorNoText();
    }
    this.pendingText = text;
  }

  private JSONObject buildConfirmResult() {
    String answer = PreferenceKeys.weiboConfirmAnswer;
    JSONObject root = new JSONObject();
    JSONObject result = new JSONObject();
    putIfPresent(result, "content", this.pendingText);
    putIfPresent(root, "answer", answer);
    putSafe(root, "result", result);
    return root;
  }

  /**
   * Same payload as the vendor text screen, but the message is logged without a vendor and
   * pendingText is set before the payload is built.
   */
  private void sendWeiboNoVendor(String text)
  {
    System.out.println("..sendWeiboNoVendorWithText..");
    BaseOutMode outMode = new BaseOutMode();
    outMode.type = "SESSION_SHOW";
    this.pendingAction = "INPUT_FREETEXT_WEIBO";
    outMode.code = this.pendingAction;
    outMode.service = this.packageName;
    outMode.sessionId = this.sessionId;
    this.pendingText = text;
    outMode.data = buildTextResult(text);

    onResponse(outMode.toString(), this.packageName, this.sessionId);
  }

  /**
   * The onOK and onCancel strings carry confirm values "ok" and "cancel", the same values the
   * local confirm branch in handle tests for.
   */
  private void sendWeiboVendorNoText()
  {
    System.out.println("..sendWeiboWithVendorNoText.." + this.vendor);
    BaseOutMode out = new BaseOutMode();
    out.type = "SESSION_SHOW";
    this.pendingAction = "INPUT_FREETEXT_WEIBO";
    out.code = this.pendingAction;
    out.sessionId = this.sessionId;
    out.service = this.packageName;

    JSONObject root = new JSONObject();
    putIfPresent(root, "answer", PreferenceKeys.weiboInputPromptAnswer);

    JSONObject result = new JSONObject();
    putIfPresent(result, "vendor", this.vendor);
    putIfPresent(result, "onOK", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"ok\" ,\"message\":\"确定\"}");
    putIfPresent(result, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
    putSafe(root, "result", result);

    out.data = root;

    onResponse(out.toString(), this.packageName, this.sessionId);
  }

  private void sendWeiboVendorText(String text)
  {
    BaseOutMode outMode = new BaseOutMode();
    outMode.type = "SESSION_SHOW";
    outMode.sessionId = this.sessionId;
    outMode.service = this.packageName;
    this.pendingAction = "INPUT_FREETEXT_WEIBO";
    outMode.code = this.pendingAction;

    outMode.data = buildTextResult(text);

    onResponse(outMode.toString(), this.packageName, this.sessionId);
  }

  /**
   * Builds the shared text-screen payload: the content answer, plus a result holding content,
   * vendor and the two button commands.
   */
  private JSONObject buildTextResult(String text)
  {
    JSONObject root = new JSONObject();
    putIfPresent(root, "answer", PreferenceKeys.weiboContentAnswer);

    JSONObject result = new JSONObject();
    putIfPresent(result, "content", text);
    putIfPresent(result, "vendor", this.vendor);
    putIfPresent(result, "onOK", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"ok\" ,\"message\":\"确定\"}");
    putIfPresent(result, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
    putSafe(root, "result", result);
    return root;
  }

  /**
   * Prompt screen without vendor or content; only the button commands go into result.
   */
  private void sendWeiboNoVendorNoText()
  {
    System.out.println("..sendWeiboNoVendorNoText..");
    BaseOutMode out = new BaseOutMode();
    out.type = "SESSION_SHOW";
    out.sessionId = this.sessionId;
    out.service = this.packageName;
    this.pendingAction = "INPUT_FREETEXT_WEIBO";
    out.code = this.pendingAction;

    JSONObject root = new JSONObject();
    putIfPresent(root, "answer", PreferenceKeys.weiboInputPromptAnswer);

    JSONObject result = new JSONObject();
    putIfPresent(result, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
    putIfPresent(result, "onOK", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"ok\" ,\"message\":\"确定\"}");
    putSafe(root, "result", result);
    out.data = root;

    onResponse(out.toString(), this.packageName, this.sessionId);
  }

  /**
   * A vendor, even with empty text, leads to dispatchWeibo. Empty text becomes null, so for
   * example vendor "x" with text "" shows the vendor prompt and clears pendingText.
   */
  @Override
  public void handle(SessionRequest req)
  {
    this.packageName = "cn.gardario.microblog";
    if ("cn.gardario.microblog".equals(req.domain))
    {
      captureContext(req);
      WeiboEvent ev = (WeiboEvent)req;
      this.sessionId = ev.sessionId;

      if ((ev.vendor != null) && (!ev.vendor.equals("")))
      {
        if ((ev.vendor != null) && (!ev.vendor.equals("")))
        {
          System.out.println("---" + ev.vendor);
          this.vendor = ev.vendor;
          if ((ev.text != null) && (!ev.text.equals("")))
          {
            dispatchWeibo(ev.text);
          }
          else
          {
            dispatchWeibo(null);
          }
        }
        return;
      }
      // Without a vendor, non-empty text shows the text screen and anything else shows the plain
      // prompt.
      if ((ev.text != null) && (!ev.text.equals("")))
      {
        sendWeiboNoVendor(ev.text);
      }
      else
      {
        sendWeiboNoVendorNoText();
      }
    }
    else if ("DOMAIN_LOCAL".equals(req.domain))
    {
      LocalCommandEvent ev = (LocalCommandEvent)req;
      switch (ev.getType())
      {
      // "send" or "ok" ends the session with the confirmed text. "cancel" ends it with the cancel
      // answer. Any other value sends nothing, but the state is reset all the same.
      case 0:
      {
        BaseOutMode out = new BaseOutMode();
        System.out.println("cofirm :" + this.pendingAction);
        out.type = "SESSION_END";
        out.service = "cn.gardario.microblog";
        out.sessionId = this.sessionId;

        if (("send".equals(ev.getConfirm())) || ("ok".equals(ev.getConfirm())))
        {
          out.code = "CONFIRM_WEIBO";
          out.data = buildConfirmResult();
          onResponse(out.toString(), this.packageName, this.sessionId);
        }
        else if ("cancel".equals(ev.getConfirm()))
        {
          out.code = "WEIBO_CANCEL";
          JSONObject root = new JSONObject();
          putIfPresent(root, "answer", PreferenceKeys.weiboCancelAnswer);

          out.data = root;
          onResponse(out.toString(), this.packageName, this.sessionId);
        }
        reset();
        this.pendingAction = null;
        this.pendingText = null;
        break;
      }
      // Appends dictated text and resends the whole text. For example, pendingText "hello " plus
      // "world" shows "hello world". This is ignored unless the input screen is the last one
      // shown.
      case 1:
        if ("INPUT_FREETEXT_WEIBO".equals(this.pendingAction))
        {
          this.pendingAction = "INPUT_FREETEXT_WEIBO";
          String text = ev.getText();
          if (this.pendingText == null)
            this.pendingText = text;
          else {
            this.pendingText = (this.pendingText + text);
          }
          sendWeiboVendorText(this.pendingText);
        }

        break;
      // Switching pendingAction here makes later text commands be ignored until an input screen is
      // shown again; sessionId is left unset on this out object.
      case 3:
      {
        BaseOutMode out = new BaseOutMode();
        out.type = "SESSION_SHOW";
        out.service = "cn.gardario.microblog";
        this.pendingAction = "WEIBO_MORE_ACTION";
        out.code = this.pendingAction;

        JSONObject root = new JSONObject();
        JSONObject result = new JSONObject();
        putSafe(result, "action", ev.getAction());
        putSafe(root, "result", result);
        out.data = root;
        onResponse(out.toString(), this.packageName, this.sessionId);
        break;
      }
      default:
        break;
      }

    }
    else if ("DOMAIN_HAND_INPUT_CONTENT".equals(req.domain))
    {
      // Replaces the pending text instead of appending to it, unlike text commands in the local
      // branch.
      HandInputEvent ev = (HandInputEvent)req;
      this.pendingText = ev.getContent();
      sendWeiboVendorText(ev.getContent());
    }
  }

  /**
   * Exact, case-sensitive match against DOMAINS; a null req.domain throws NullPointerException
   * from equals.
   */
  @Override
  public boolean accepts(SessionRequest req)
  {
    boolean retult = false;
    for (String domain : DOMAINS) {
      if (req.domain.equals(domain)) {
        retult = true;
        break;
      }
    }
    return retult;
  }
}
