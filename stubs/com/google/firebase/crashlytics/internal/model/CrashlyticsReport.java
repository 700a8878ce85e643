// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry here serves:
// the report model's process details, a plain value object. Nothing is recorded or sent.
package com.google.firebase.crashlytics.internal.model;

public final class CrashlyticsReport {

    private CrashlyticsReport() {
    }

    public static final class Session {

        private Session() {
        }

        public static final class Event {

            private Event() {
            }

            public static final class Application {

                private Application() {
                }

                /** One process of the app: its name, pid, importance and whether it is the default one. */
                public static final class ProcessDetails {
                    private final String processName;
                    private final int pid;
                    private final int importance;
                    private final boolean defaultProcess;

                    private ProcessDetails(Builder builder) {
                        processName = builder.processName;
                        pid = builder.pid;
                        importance = builder.importance;
                        defaultProcess = builder.defaultProcess;
                    }

                    public static Builder builder() {
                        return new Builder();
                    }

                    public int getPid() {
                        return pid;
                    }

                    public static final class Builder {
                        private String processName;
                        private int pid;
                        private int importance;
                        private boolean defaultProcess;

                        public Builder setProcessName(String processName) {
                            this.processName = processName;
                            return this;
                        }

                        public Builder setPid(int pid) {
                            this.pid = pid;
                            return this;
                        }

                        public Builder setImportance(int importance) {
                            this.importance = importance;
                            return this;
                        }

                        public Builder setDefaultProcess(boolean defaultProcess) {
                            this.defaultProcess = defaultProcess;
                            return this;
                        }

                        public ProcessDetails build() {
                            return new ProcessDetails(this);
                        }
                    }
                }
            }
        }
    }
}
