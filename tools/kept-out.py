#!/usr/bin/env python3
"""Recomputes kept-out.txt: compiles src/main/java (with stubs/ and R) and drops the files with compile errors,
again and again, until kotlinc and javac both pass on what is left; the dropped files are written to kept-out.txt.
A file is also dropped when it imports a class, or names a class of its own package, that only dropped files declare.
The files of tools/stays-out.txt (copies that stay out on purpose, README) are left out from the start.
Run from the project's root after `mvn -Daars initialize` (it reads the class path and R from Maven and aapt):
    python3 tools/kept-out.py"""
import os, re, subprocess, sys, shutil, time
root = os.path.abspath(os.path.dirname(os.path.dirname(__file__)))
work = os.path.join(root, 'target', 'kept-out')
shutil.rmtree(work, ignore_errors=True); os.makedirs(work)
src = os.path.join(root, 'src', 'main', 'java')
outfile = os.path.join(root, 'kept-out.txt')
subprocess.check_call(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + os.path.join(work, 'cp.txt')], cwd=root)
pom = open(os.path.join(root, 'pom.xml')).read()
rdir = os.path.join(work, 'r'); os.makedirs(rdir)
framework = re.search(r'<framework.res>(.*?)<', pom).group(1)
aar_dir = os.path.join(root, 'target', 'aar'); aar_res = os.path.join(work, 'aar-res')
# as the pom's aapt step: the libraries' resources after the app's own, then the libraries' R classes
subprocess.check_call(['python3', os.path.join(root, 'tools', 'aar-res.py'), aar_dir, aar_res, framework])
subprocess.check_call(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', rdir, '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
    '-S', os.path.join(root, 'src/main/res')] + open(os.path.join(aar_res, 'aapt-args.txt')).read().split() + ['-I', framework,
    '--extra-packages', re.search(r'<r.packages>(.*?)<', pom).group(1), '--output-text-symbols', work])
subprocess.check_call(['python3', os.path.join(root, 'tools', 'library-r.py'), aar_dir, os.path.join(work, 'R.txt'), rdir])
allf = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith(('.kt', '.java')))
keep = set(allf)
# copies that stay out on purpose (README): left out from the start, so that the copy that is built meets no rival
stays = os.path.join(root, 'tools', 'stays-out.txt')
if os.path.exists(stays):
    keep -= {l.split()[0] for l in open(stays) if l.strip() and not l.startswith('#')}
M = os.path.expanduser('~/.m2/repository/org/jetbrains')  # the compiler that the pom's antrun uses
KCP = ':'.join([f'{M}/kotlin/kotlin-compiler-embeddable/2.1.0/kotlin-compiler-embeddable-2.1.0.jar', f'{M}/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar',
  f'{M}/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar', f'{M}/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
  f'{M}/kotlin/kotlin-daemon-embeddable/2.1.0/kotlin-daemon-embeddable-2.1.0.jar', f'{M}/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
  f'{M}/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar', f'{M}/annotations/13.0/annotations-13.0.jar'])
CP = open(os.path.join(work, 'cp.txt')).read().strip()
A = os.path.join(root, 'target', 'aar')
STUBS = os.path.join(root, 'stubs')
# declarations by fqn (rough) for import pruning
decl = {}
pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
d_re = re.compile(r'^(?:[ \t]*(?:public|internal|private|protected|abstract|open|final|sealed|data|enum|annotation|inline|value|static|fun)\s+)*(?:class|interface|object|typealias|@interface|enum)\s+(\w+)', re.M)
imp_re = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)
top_re = re.compile(r'^(?:(?:public|internal|private|protected|abstract|open|final|sealed|data|enum|annotation|inline|value|fun)\s+)*(?:class|interface|object|typealias|@interface|enum)\s+(\w+)', re.M)
text = {}
pkg_of = {}
names_of = {}  # top-level declarations, for same-package pruning
for f in sorted(keep):
    t = open(os.path.join(src, f), errors='replace').read(); text[f] = t
    m = pkg_re.search(t); p = pkg_of[f] = m.group(1) if m else ''
    for n in d_re.findall(t):
        decl.setdefault((p + '.' + n) if p else n, set()).add(f)
    names_of[f] = set(top_re.findall(t)) - {'Companion'}
by_pkg = {}
for f in sorted(keep): by_pkg.setdefault(pkg_of[f], set()).add(f)
comment_re = re.compile(r'/\*.*?\*/|//[^\n]*', re.S)
code = {}
def code_of(f):  # the file without its comments: a class named only in a comment is not a use
    if f not in code: code[f] = comment_re.sub('', text[f])
    return code[f]
def prune_same_package(removed):
    # files of the same package that name a class of a removed file (and don't declare it themselves)
    n = 0
    todo = list(removed)
    while todo:
        r = todo.pop()
        names = names_of[r] - set().union(*(names_of[g] for g in by_pkg[pkg_of[r]] if g in keep))
        if not names: continue
        for g in list(by_pkg[pkg_of[r]] & keep):
            own = names - {q.rpartition('.')[2] for q in imp_re.findall(text[g])}  # an explicit import of the name wins
            if own and re.search(r'\b(' + '|'.join(map(re.escape, own)) + r')\b', code_of(g)):
                keep.discard(g); todo.append(g); n += 1
    return n
def prune():
    changed = True; n = 0
    while changed:
        changed = False
        gone = {q for q, fs in decl.items() if not (fs & keep)}
        for f in list(keep):
            for q in imp_re.findall(text[f]):
                if q in gone:
                    keep.discard(f); changed = True; n += 1; break
    return n
def run(cmd, log):
    with open(log, 'w') as fh:
        return subprocess.call(cmd, stdout=fh, stderr=subprocess.STDOUT, cwd=work)
rnd = 0
while True:
    rnd += 1
    pr = prune()
    tree = os.path.join(work, 'src')
    shutil.rmtree(tree, ignore_errors=True)
    for f in keep:
        os.makedirs(os.path.dirname(os.path.join(tree, f)), exist_ok=True)
        os.link(os.path.join(src, f), os.path.join(tree, f))
    os.makedirs(tree, exist_ok=True)
    kout = os.path.join(work, 'kout'); shutil.rmtree(kout, ignore_errors=True)
    t0 = time.time()
    rc = run(['java', '-Xmx12g', '-Xss8m', '-cp', KCP, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-d', kout, '-classpath', CP, '-no-stdlib', '-no-reflect',
              '-jvm-target', '17', f'-Xplugin={A}/kotlin-compose-compiler-plugin.jar', f'-Xplugin={A}/kotlin-parcelize-compiler.jar', '-Xjvm-default=all-compatibility', '-Xnullability-annotations=@android.annotation:ignore',
              '-nowarn', tree, STUBS, rdir], os.path.join(work, 'k.log'))
    log = open(os.path.join(work, 'k.log'), errors='replace').read()
    bad = {m[4:] for m in re.findall(r'^(\S+?\.(?:kt|java)):\d+:\d+: error:', log, re.M) if m.startswith('src/')}
    other = [l for l in log.splitlines() if 'error:' in l and not l.startswith('src/')]
    print(f'round {rnd}: pruned {pr}, kotlinc rc={rc} {time.time()-t0:.0f}s, {len(keep)} files, {len(bad)} bad; other errors {len(other)}', flush=True)
    if other[:3]: print('\n'.join(other[:3]), flush=True)
    if bad:
        keep -= bad; print('  same-package pruned', prune_same_package(bad), flush=True); continue
    if rc != 0 and not bad:
        print('kotlinc failed without file errors'); print(log[-3000:]); sys.exit(1)
    javas = [os.path.join(tree, f) for f in keep if f.endswith('.java')] + [os.path.join(d, f) for d, _, fs in os.walk(rdir) for f in fs if f.endswith('.java')] + [os.path.join(d, f) for d, _, fs in os.walk(STUBS) for f in fs if f.endswith('.java')]
    open(os.path.join(work, 'javafiles'), 'w').write('\n'.join(javas))
    jout = os.path.join(work, 'jout'); shutil.rmtree(jout, ignore_errors=True)
    t0 = time.time()
    rc = run(['javac', '-J-Xmx8g', '-proc:none', '-Xmaxerrs', '100000', '-nowarn', '-XDshould-stop.ifError=FLOW', '--release', '17', '-encoding', 'UTF-8',
              '-cp', CP + ':' + kout, '-d', jout, '@' + os.path.join(work, 'javafiles')], os.path.join(work, 'j.log'))
    log = open(os.path.join(work, 'j.log'), errors='replace').read()
    bad = {os.path.relpath(os.path.join(work, m), tree) for m in re.findall(r'^(\S+?\.java):\d+: error:', log, re.M) if os.path.join(work, m).startswith(tree + '/')}
    other = [l for l in log.splitlines() if ': error:' in l and not os.path.join(work, l).startswith(tree + '/')]
    print(f'round {rnd}: javac rc={rc} {time.time()-t0:.0f}s, {len(bad)} bad; other {len(other)}', flush=True)
    if other[:3]: print('\n'.join(other[:3]), flush=True)
    if bad:
        keep -= bad; print('  same-package pruned', prune_same_package(bad), flush=True); continue
    if rc != 0:
        print('javac failed without file errors'); print(log[-3000:]); sys.exit(1)
    break
open(outfile, 'w').write(''.join(f + '\n' for f in sorted(set(allf) - keep)))
print('done: kept in', len(keep), 'out', len(allf) - len(keep))
