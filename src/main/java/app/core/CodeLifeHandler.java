package app.core;

import com.example.edcationcloud.data.entity.CodeUsefulLifeInfo;

/** Takes the licence code's service life (push type 32) and reminds the user of its expiry. */
public interface CodeLifeHandler {
    void handleResults2(CodeUsefulLifeInfo codeLifeInfo);
}
